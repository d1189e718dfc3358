package top.lorrenia.upgame;

import cn.hutool.crypto.SecureUtil;

/**
 * Request token helper. The token is a one-way digest of its argument: the lowercase hex SHA-256
 * of the string's UTF-8 bytes, so the server can compute the same value from the same input.
 */
public class JNITool {

    public static String getUpToken(String str) {
        return SecureUtil.sha256(str);
    }
}
