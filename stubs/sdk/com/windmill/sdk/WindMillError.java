// Stand-in for the WindMill/ToBid ad SDK's WindMillError (not served by any registry here): the
// code and message handed to a listener's error callbacks.
package com.windmill.sdk;

public class WindMillError {
    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message + "(" + errorCode + ")";
    }
}
