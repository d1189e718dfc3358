/*
 * Holds process-wide ad settings: the app id and slot ids read from shared preferences when the
 * class loads, a shared reward ad slot, a confirm-click flag, and a lookup from ad network ids to
 * platform codes.
 */
package top.lorrenia.model_tobid;

import com.blankj.utilcode.util.SPUtils;
import com.windmill.sdk.reward.WMRewardAd;

public class TobidConf {

    public static WMRewardAd rewardVideoAd;
    /**
     * These fields are only assigned at class load here, so values saved to preferences afterwards
     * reach them only if something reassigns them.
     */
    public static String toBidAppId= SPUtils.getInstance().getString("tobidAppId");//应用id
    public static String jiliId=SPUtils.getInstance().getString("tobidJiLi");//激励视频广告位ID
    public static String chaPingId=SPUtils.getInstance().getString("tobidChaPing"); //插屏广告位ID
    public static String kaiPingId=SPUtils.getInstance().getString("tobidKaiPing");//开屏广告位ID
    public static String bannerId=SPUtils.getInstance().getString("tobidBanner");//banner广告位ID
    public static String xinxiId=SPUtils.getInstance().getString("tobidXinxiLiu");//信息流广告位ID

    //点击确定 1是0否
    public static String clickSure = "0";

    // Maps an ad network id to a platform type code; unknown ids give "0".
    public static String getNetworkIdType(int id) {
        // For example, 13 gives "1" and 999 gives "7"; the codes follow the order of the checks,
        // not the size of the ids.
        if (id == 13) {
            return "1";
        } else if (id == 16) {
            return "2";
        } else if (id == 19) {
            return "3";
        } else if (id == 21) {
            return "4";
        } else if (id == 28) {
            return "5";
        } else if (id == 9) {
            return "6";
        }else if (id == 999) {
            return "7";
        } else {
            return "0";
        }
    }

}
