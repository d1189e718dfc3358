// Stand-in for the Aliyun device-security SDK's SecurityToken (not served by any registry here): a
// result code (10000 means success) and the device token.
package net.security.device.api;

public class SecurityToken {
    public int code;
    public String token;

    public SecurityToken(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
