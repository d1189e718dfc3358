// Stand-in for the lk OAID SDK's ErrorCode (not served by any registry here): why no OAID came.
package com.lk.oaid;

public enum ErrorCode {
    NOT_SUPPORTED,
    INIT_ERROR
}
