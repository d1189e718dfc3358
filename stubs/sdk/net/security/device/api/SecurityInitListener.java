// Stand-in for the Aliyun device-security SDK's init callback (not served by any registry here):
// told the init result code (10000 means success).
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
