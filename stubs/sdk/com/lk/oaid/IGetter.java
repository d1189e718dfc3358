// Stand-in for the lk OAID SDK's IGetter (not served by any registry here): receives the OAID.
package com.lk.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(ErrorCode error, Exception e);
}
