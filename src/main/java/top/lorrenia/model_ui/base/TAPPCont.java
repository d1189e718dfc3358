/*
 * Holds app-wide values in static fields. Login details and SDK keys are loaded through SPUtils
 * when the class is first used, the API hosts come from system properties, and the flags are read
 * by other classes. A change has to reach both the field and storage, as bindUserInfo does;
 * otherwise it is lost on restart or unseen until reload. HttpUtil reads userId, appId and token
 * from here for each request.
 */
package top.lorrenia.model_ui.base;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.just.agentweb.AgentWeb;

/**
 * 用来存放app需要的其他信息
 */
public class TAPPCont {
    public static String userId = SPUtils.getInstance().getString("userId");
    /**
     * Stays "110" until UpGameApp.initAppInfo replaces it with the appId the server sends.
     */
    public static String appId = "110";
    public static String appChannel = SPUtils.getInstance().getString("appChannel");
    /**
     * Reads the "userId" key, so it starts equal to userId, and bindUserInfo sets both together.
     */
    public static String unionId = SPUtils.getInstance().getString("userId");
    public static String token = SPUtils.getInstance().getString("token");
    public static String name = SPUtils.getInstance().getString("name");
    public static String avatar = SPUtils.getInstance().getString("avatar");

    public static String openId = SPUtils.getInstance().getString("openId");
    public static String wxUnionId = SPUtils.getInstance().getString("wxUnionId");
    public static String wxKey = SPUtils.getInstance().getString("wxKey", "");
    public static String aliSafeAppKey = SPUtils.getInstance().getString("aliSafeAppKey");

    public static boolean canLoginWillError = false;
    //线上环境
    public static final String baseUrl = System.getProperty("api.baseUrl", "http://api.example");
    // where uploaded files are served: the hosts before an upload's fileUrl
    public static final String filesUrl = System.getProperty("files.baseUrl", "http://files.example/");
    public static final String imagesUrl = System.getProperty("images.baseUrl", "http://images.example/");
    public static String imei;
    public static String oaid;
    public static String totalCoin;

    public static String clickType = "";
    public static String channel = "";
    /**
     * Computed once at class load from the package name and the appId of that moment, "110":
     * package "com.x.app" gives "com.x.app110". Changing appId later does not update it.
     */
    public static String channelInvTag = AppUtils.getAppPackageName() + TAPPCont.appId;
    /**
     * Recomputed in bindUserInfo whenever the user changes.
     */
    public static String RedList = "redList" + TAPPCont.userId;
    public static String fetchType = "2";
    public static String orderStatus = "0";
    public static String orderGoodsStatus = "1";

    /**
     * Logged in means only that userId is non-blank; the token is not checked.
     */
    public static boolean isLogin() {
        LogUtils.e(TAPPCont.userId);
        return StrUtil.isNotBlank(TAPPCont.userId);
    }

    public static boolean isLoginTip() {
        boolean login = StrUtil.isNotBlank(TAPPCont.userId);
        if (!login) {
            ToastUtils.showShort("请先登录");
        }
        return login;
    }

    /**
     * Maps reply fields to stored keys and fields: "uptoken" becomes token and "nickName" becomes
     * name. It writes storage, then memory, and rebuilds RedList from the new userId; openId,
     * wxUnionId and the other fields are left as they are.
     */
    public static void bindUserInfo(JSONObject body) {
        SPUtils.getInstance().put("userId", body.getStr("userId"));
        SPUtils.getInstance().put("token", body.getStr("uptoken"));
        SPUtils.getInstance().put("name", body.getStr("nickName"));
        SPUtils.getInstance().put("avatar", body.getStr("avatar"));
        TAPPCont.token = body.getStr("uptoken");
        TAPPCont.userId = body.getStr("userId");
        TAPPCont.unionId = body.getStr("userId");
        TAPPCont.RedList = "redList" + TAPPCont.userId;
        TAPPCont.name = body.getStr("nickName");
        TAPPCont.avatar = body.getStr("avatar");
    }

    public static AgentWeb mAgentWeb;


    /**
     * Read by UpGameApp.initAppInfo, so it must be set before that runs to change the stored ad
     * ids.
     */
    public static boolean isGuDingBao = false;
}
