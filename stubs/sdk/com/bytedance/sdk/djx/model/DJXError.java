// Stand-in for the ByteDance short-drama SDK's DJXError (not served by any registry here): the
// failure handed to IDJXService.IDJXCallback.onError.
package com.bytedance.sdk.djx.model;

public class DJXError {
    public final int code;
    public final String msg;

    public DJXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DJXError{code=" + code + ", msg=" + msg + "}";
    }
}
