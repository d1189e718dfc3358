/*
 * Launches third-party reward walls and ad SDKs for the signed-in user. Each entry method sets up
 * its SDK with the app id and key it is given, then opens the task or ad page over the activity
 * currently in front. On Android 10 and later, the constructor fetches the device's anonymous
 * identifier in the background and stores it in oaId, which the later launches pass on to the
 * SDKs. Every launch identifies the user by joining TAPPCont.userId and TAPPCont.appId with a
 * colon. The voice-ad pair needs redGameInit before redGameStart, and the web-page walls all go
 * through openWallPage.
 */
package top.lorrenia.model_ui;

import android.os.Build;
import android.widget.Toast;

import cn.hutool.core.net.url.UrlBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.fc.tjcpl.sdk.TJSDK;
import com.fendasz.moku.planet.entity.MokuOptions;
import com.fendasz.moku.planet.exception.MokuException;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.jhl.wall.helper.JhlAdSdk;
import com.jhl.wall.helper.JhlAdvertPage;
import com.jhl.wall.helper.JhlPageConfig;
import com.lingku.xuanshang.XSSDK;
import com.lk.oaid.ErrorCode;
import com.lk.oaid.IGetter;
import com.lk.oaid.OAIDHelper;
import com.mdad.sdk.mduisdk.AdManager;
import com.mdad.sdk.mduisdk.CommonCallBack;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xianwan.sdklibrary.helper.XWAdSdk;
import com.xianwan.sdklibrary.utils.ToastUtil;
import com.xianwan.sdklibrary.utils.Utils;
import com.xlx.speech.voicereadsdk.bean.AdSlot;
import com.xlx.speech.voicereadsdk.bean.VoiceConfig;
import com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdListener;
import com.xlx.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.ralmevia.lib_rewardwall.utils.WallUtils;

import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;

public class PlayGameUtil {
    /**
     * Only the OAID callback fills this field. It stays empty on older Android versions, after a
     * lookup error, or when a launch runs before the callback has returned, and callers use it as
     * it stands.
     */
    public String oaId = "";

    /**
     * Expects an activity to be in front, because the Application is reached through
     * ActivityUtils.getTopActivity().
     */
    public PlayGameUtil() {
        // The OAID lookup runs only on API 29 (Q) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            OAIDHelper oaidHelper = new OAIDHelper();
            oaidHelper.getOaid(ActivityUtils.getTopActivity().getApplication(), new IGetter() {
                @Override
                public void onOAIDGetComplete(String result) {
                    // Runs asynchronously, so an instance used right after construction may still
                    // hold the empty string.
                    oaId = result;
                }

                @Override
                public void onOAIDGetError(ErrorCode error, Exception e) {

                }
            });
        }
    }

    /**
     * Sets up the voice-ad SDK on the application object. redGameStart uses the ad manager that
     * this sets up, so this must run first.
     */
    public void redGameInit(String redId, String redKey) {
        VoiceConfig config = new VoiceConfig.Builder()
                //必选参数 填写在壁虎联盟详情中的应用ID
                .appId(redId)
                //必选参数 填写在壁虎联盟详情中的秘钥
                .appSecret(redKey)
                //选填参数 true为可以展示测试广告，false为不能展示测试广告
                .debug(false)
                .build();
        SpeechVoiceSdk.init(UpGameApp.mApplication, config);
    }

    public void redGameStart(String redId, String redKey) {
        // Shows nothing unless the load succeeds. redKey travels as media extra, and redId is not
        // read here.
        SpeechVoiceSdk.getAdManger().loadVoiceAd(ActivityUtils.getTopActivity(), new AdSlot.Builder()
                //必选参数 用户ID
                .setUserId(TAPPCont.userId + ":" + TAPPCont.appId)
                //必选参数 为在平台创建互动组件广告位的ID
                .setResourceId("1913517416")
                //用户昵称
                .setNickname(TAPPCont.name)
                .setMediaExtra(redKey)
                .build(), new VoiceAdLoadListener() {
            @Override
            public void onAdLoadSuccess(String recordId) {
                // When the manager reports the ad not ready, the method returns silently with no
                // toast.
                if (!SpeechVoiceSdk.getAdManger().isReady()) {
                    return;
                }

                SpeechVoiceSdk.getAdManger().showVoiceAd(
                        // 启动激励视频广告的 Activity 对象
                        ActivityUtils.getTopActivity(),
                        // 激励视频广告行为监听
                        new VoiceAdListener() {
                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdClose() {

                            }


                            @Override
                            public void onRewardVerify(String recordId, String tagId, String title) {


                            }

                            @Override
                            public void onAdError(int code) {
                                // Only code 2001 gets the network-error toast, and every other
                                // error code is ignored.
                                if (code == 2001) {
                                    Toast.makeText(ActivityUtils.getTopActivity(), "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            @Override
            public void onAdLoadError(int errorCode, String msg) {
                // Joins the message and code, so msg "timeout" with code 3 shows "timeout(3)".
                ToastUtil.showToast(ActivityUtils.getTopActivity(), String.format("%s(%d)", msg, errorCode));
            }
        });
    }

    /**
     * Sets up the SDK and immediately opens its main page. The stored OAID goes into cnOAID,
     * msaOAID is left empty and pageType 0 is used.
     */
    public void xwStart(String appId, String appKey) {
        XWAdSdk.init(Utils.getApplication(), appId, appKey);
        XWAdSdk.showLOG(false);
        //主页面配置设置（XWADPageConfig）
        XWADPageConfig configMain = new XWADPageConfig.Builder(TAPPCont.userId + ":" + TAPPCont.appId)
                .msaOAID("")
                .cnOAID(oaId)
                .pageType(0)
                .build();
        XWADPage.jumpToAD(configMain);
    }

    /**
     * init must come before show, because show takes only the activity and the OAID and relies on
     * the ids set here.
     */
    public void tjStart(String appId, String appKey) {
        //初始化SDK
        TJSDK.init(appId, appKey, TAPPCont.userId + ":" + TAPPCont.appId);
        //加载广告
        TJSDK.show(ActivityUtils.getTopActivity(), oaId);
    }

    public void mgjStart(String appId, String appKey) {
        // Asks for permissions before reading the IMEI and starting, since the options include
        // device identifiers.
        MokuHelper.requestPermissions(ActivityUtils.getTopActivity());
        MokuOptions options = new MokuOptions();
        //开发者的用户标识
        options.putString("userId", TAPPCont.userId + ":" + TAPPCont.appId);
        //开发者应用ID
        options.putString("appId", appId);
        //开发者应用Secret
        options.putString("appSecret", appKey);
        //开放匿名设备标识符
        options.putString("oaid", oaId);
        //android系统的设备唯一标识
        options.putString("imei", PhoneUtils.getIMEI());
        //进入时的广告弹出方式
        options.putInteger("cutInType", 0);

        // A MokuException from startSdk is caught and becomes a toast asking the user to grant
        // permissions and come back. It is not rethrown.
        try {
            MokuHelper.startSdk(ActivityUtils.getTopActivity(), options);
        } catch (MokuException mokuException) {
            ToastUtil.showToast(Utils.getApplication(), "启动失败，请授权后重新进入");
        }
    }

    /**
     * Same shape as xwStart, but here the OAID goes into msaOAID, and the page gets a fixed title
     * and colours.
     */
    public void jhlStart(String appId, String appKey) {
        JhlAdSdk.init(Utils.getApplication(), appId, appKey);

        //关闭Log日志打印
        JhlAdSdk.showLOG(false);

        //主页面配置设置（JhlPageConfig）
        JhlPageConfig configMain = new JhlPageConfig.Builder(TAPPCont.userId + ":" + TAPPCont.appId)
                .msaOAID(oaId) //自己获取的OAID
                .pageType(0) //页面类型
                .actionBarBgColor("#FA6B24")
                .actionBarTitle("巨好量试玩")
                .actionBarTitleColor("#FFFFFF")
                .build();
        //跳转到广告页面分发任务界面
        JhlAdvertPage.jumpToAD(configMain);
    }

    public void yyzStart(String appId, String appSecret) {
        // The H5 task page opens only from onSuccess, so a failed init opens nothing, and
        // onFailure ignores the error.
        AdManager.getInstance(Utils.getApplication()).init(
                Utils.getApplication(),
                appId,
                TAPPCont.userId+":"+TAPPCont.appId, //APP中用户的唯一标识
                appSecret, //申请得到的APPKEY
                oaId, // 无法获取 传空字符串
                "", // 无法获取 传空字符串
                new CommonCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        // Reuses the instance set up by init on the same application object, and
                        // opens the task list with argument 1.
                        AdManager.getInstance(Utils.getApplication()).openH5Task(ActivityUtils.getTopActivity(), 1);
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    /**
     * The SDK is set up with the user key first, and then show receives the OAID.
     */
    public void xswStart(String appId, String appKey) {
        //悬赏 初始化，参数分别为 应用ID、应用密钥、用户唯一标识
        XSSDK.init(appId, appKey, TAPPCont.userId + ":" + TAPPCont.appId);
        XSSDK.show(ActivityUtils.getTopActivity(), oaId);
    }

    /**
     * The walls below have no SDK in the app and open their web page in the browser: appKey is the
     * page address, to which the user key and the OAID are added; appSecret stays on the server.
     * For example "https://wall.example/?m=1" for user 42 on app 7 opens
     * "https://wall.example/?m=1&userId=42:7&oaid=...".
     */
    public void aiBianXianStart(String appKey, String appSecret, int type) {
        // The type query goes in before the shared userId and oaid queries, so type 2 adds
        // "type=2" ahead of them.
        openWallPage(UrlBuilder.ofHttp(appKey).addQuery("type", String.valueOf(type)));
    }

    public void bangbangTuanStart(String appKey, String appSecret) {
        openWallPage(UrlBuilder.ofHttp(appKey));
    }

    public void duoliangStart(String appKey, String appSecret) {
        openWallPage(UrlBuilder.ofHttp(appKey));
    }

    public void zqlStart(String appKey, String appSecret) {
        openWallPage(UrlBuilder.ofHttp(appKey));
    }

    public void xzbStart(String appKey, String appSecret) {
        openWallPage(UrlBuilder.ofHttp(appKey));
    }

    public void xiangWanStart(String appKey, String appSecret) {
        openWallPage(UrlBuilder.ofHttp(appKey));
    }

    /**
     * Adds userId and oaid as queries to the given builder, then builds the address string and
     * opens it through WallUtils on the activity in front. Queries already present in appKey are
     * kept, because addQuery only appends.
     */
    private void openWallPage(UrlBuilder page) {
        WallUtils.openWeb(ActivityUtils.getTopActivity(), page
                .addQuery("userId", TAPPCont.userId + ":" + TAPPCont.appId)
                .addQuery("oaid", oaId)
                .build());
    }
}
