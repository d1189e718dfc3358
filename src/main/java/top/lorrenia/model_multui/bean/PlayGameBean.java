/*
 * Public-field record of display, key, secret, logo, type, status and adTime strings.
 */
package top.lorrenia.model_multui.bean;

public class PlayGameBean {


    public String show;
    public String logo;
    public String appKey;
    public String type;
    public String appSecret;
    public String status;
    public String adTime;

    /**
     * Arguments start with status, not show, so positional calls must follow this order; adTime is
     * not set here and starts null.
     */
    public PlayGameBean(String status, String show, String logo, String appKey, String type, String appSecret) {
        this.show = show;
        this.status = status;
        this.logo = logo;
        this.appKey = appKey;
        this.type = type;
        this.appSecret = appSecret;
    }
}
