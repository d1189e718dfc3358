// Stand-in for the Moku offer-wall SDK's MokuException (not served by any registry here): thrown
// when the wall cannot be started.
package com.fendasz.moku.planet.exception;

public class MokuException extends Exception {

    public MokuException(String message) {
        super(message);
    }
}
