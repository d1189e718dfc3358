/*
 * Carries one ad event's eCPM, confirm-click flag, slot id, platform code and ad type, all as
 * strings set once through the constructor.
 */
package top.lorrenia.model_tobid;

public class EcpmEvent {
    public String ecpm;
    //点击确定 1是0否
    public String clickSure;
    //广告位id
    public String adSlot;
    //平台类型
    public String platform;
    //广告类型
    public String type;

    public EcpmEvent(String ecpm, String clickSure,String adSlot,String platform,String type) {
        this.ecpm = ecpm;
        this.clickSure=clickSure;
        this.adSlot=adSlot;
        this.platform=platform;
        this.type=type;
    }
}
