/*
 * Carries one chat entry's strings plus a WMNativeAdData ad object.
 */
package top.lorrenia.model_multui.bean;

import com.windmill.sdk.natives.WMNativeAdData;

public class ChatBean {

    public String nickName;
    public String type;
    public String txt;
    public String avatar;
    public WMNativeAdData nativeAd;
}
