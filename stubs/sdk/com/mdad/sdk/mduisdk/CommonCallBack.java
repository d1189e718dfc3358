// Stand-in for the mdad task SDK's CommonCallBack (not served by any registry here): the result of
// AdManager.init.
package com.mdad.sdk.mduisdk;

public interface CommonCallBack {
    void onSuccess(String data);

    void onFailure(String error);
}
