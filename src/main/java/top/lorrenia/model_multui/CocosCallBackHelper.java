/*
 * Bridges a game screen to native Android screens, ads and the user's profile, mostly through
 * static methods that share state. Five countdowns and per-day or one-time flags are kept as
 * strings in one preference store. toShowAd records the tapped type in TAPPCont.clickType and
 * checks its cooldown or flag before loading a rewarded ad. The reward dialog then reads the same
 * field to reset the cooldown or set the flag. onStart must run first because it creates the
 * presenter used by getUserInfo, and startShowGame supplies the listener that receives the profile
 * JSON.
 */
package top.lorrenia.model_multui;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import top.lorrenia.model_multui.activity.MeActivity;
import top.lorrenia.model_multui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_ui.activity.MeTeamV2Activity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.LoginUtils;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.bean.RedBean;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.model_ui.dialog.DialogError;
import top.lorrenia.model_ui.dialog.DialogToLogin;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.privacy.PrivacyInit;

public class CocosCallBackHelper {
    /**
     * Created lazily by getInstance, only to reach the instance methods toWxLogin and initRedTime.
     */
    private static CocosCallBackHelper instance;
    /**
     * The one-second ticker from startShowGame. It is non-null while running, and onStop disposes
     * it and sets it back to null so a later startShowGame can start a new one.
     */
    private static Disposable subscribe;
    /**
     * Receives every profile pushed by getUserInfo; it must be set through startShowGame before a
     * response arrives.
     */
    public static StartRedEventListener mStartShowEventListener;
    private static DialogToLogin mDialogToLogin;
    /**
     * Set by onStart; getUserInfo and the invite binding both use it.
     */
    private static AppPresenter appPresenter;
    /**
     * Static although its setter is an instance method, so the last listener set applies to all
     * reward dialogs.
     */
    public static OtherMethodCoinToDoListener methodCoinToDoListener;
    /**
     * Cleared by clickAdTimeLimit and set again by its 8-second timer.
     */
    public static boolean canClick = true;


    public static CocosCallBackHelper getInstance() {
        if (instance == null) {
            instance = new CocosCallBackHelper();
        }
        return instance;
    }

    /**
     * Fills any missing countdown defaults before creating the presenter, so the time keys hold
     * numbers for later reads.
     */
    public static void onStart() {
        getInstance().initRedTime();
        appPresenter = new AppPresenter();
    }

    public static void onStop() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }


    /**
     * Each call reads the stored countdown, adds one display entry and stores the value one lower.
     * At 1 or below the entry shows the claimable text, and the stored value keeps dropping below
     * 1. Example: stored "125" gives 125/60 = 2 and 125%60 = 5, so "02:05", then "124" is saved.
     */
    public static void getTime(ArrayList<RedBean> redBeans, String timeType, String redType) {
        int secondsLeft = Integer.parseInt(SPUtils.getInstance(TAPPCont.RedList).getString(timeType));
        if (secondsLeft <= 1) {
            redBeans.add(new RedBean(redType, "可领取"));
        } else {
            // countdown shown as mm:ss
            int minutes = secondsLeft / 60;
            int seconds = secondsLeft % 60;
            String minute = minutes < 10 ? "0" + minutes : minutes + "";
            String second = seconds < 10 ? "0" + seconds : seconds + "";
            redBeans.add(new RedBean(redType, minute + ":" + second));
        }
        SPUtils.getInstance(TAPPCont.RedList).put(timeType, secondsLeft - 1 + "");
    }


    /**
     * The argument is not used; every call shows the same interstitial.
     */
    public static void showChaPing(String i) {
        new ADUtils().showChaPing();
    }


    /**
     * Logged-in users are sent to the screen named by typePage, or to WeChat login for "login";
     * other names do nothing. Logged-out users reach login only through "login". "log2in" is
     * ignored, and any other name shows a toast asking them to log in.
     */
    public static void toPage(String typePage) {
        if (TAPPCont.isLogin()) {
            if ("me".equals(typePage)) {
                ActivityUtils.startActivity(MeActivity.class);
            } else if ("toapply".equals(typePage)) {
                ActivityUtils.startActivity(MeToApplyActivity.class);
            } else if ("team".equals(typePage)) {
                ActivityUtils.startActivity(MeTeamV2Activity.class);
            } else if ("share".equals(typePage)) {
                ActivityUtils.startActivity(ShareInfoListActivity.class);
            } else if ("login".equals(typePage)) {
                CocosCallBackHelper.getInstance().toWxLogin();
            }
        } else if ("login".equals(typePage)) {
            LogUtils.e("------------------1111");
            // Emits once and hops to the main thread, so privacy initialisation and the later
            // login start from the UI thread.
            io.reactivex.Observable.just(1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(a -> {
                        PrivacyInit privacyInit = new PrivacyInit();
                        privacyInit.init(() -> CocosCallBackHelper.getInstance().toWxLogin());
                    });
        } else if ("log2in".equals(typePage)) {

        } else {
            ToastUtils.showShort("请先微信登录");
        }
    }

    public static void onResume() {
        LogUtils.e("HomeOnResume---");
    }


    public void setOtherMethodCoinToDoListener(OtherMethodCoinToDoListener listener) {
        methodCoinToDoListener = listener;
    }

    /**
     * Shows the loading toast first, then loads a rewarded ad only after the token step's callback
     * runs. A reward goes to the shared reward dialog.
     */
    public static void showAdNext(String adName) {
        ToastUtils.showLong("红包广告加载中，请勿重复点击");
        UpGameApp.getAliSafeToken(1, () -> {
            new ADUtils(new ADUtils.AdCallBack() {
                @Override
                public void onReward(String num) {
                    showCoinRewardDialog(num);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showLong(msg);
                    LogUtils.e("----------------------123456");
                }
            }).loadAdRewardNextCoin();
        });
    }

    /**
     * TAPPCont.clickType is written before any check, so a rejected tap still replaces the type
     * that a pending reward dialog will read. Each branch either returns with a toast or falls
     * through to notify the listener and load the ad. Types matching no branch return silently.
     * "house" and "man" pass with no check.
     */
    public static void toShowAd(String type, OtherMethodAdToDoListener listener) {
        LogUtils.e(type);
        TAPPCont.clickType = type;
        // The four red countdowns only open once their stored seconds reach 1 or below, the value
        // getTime shows as claimable.
        if (TAPPCont.clickType.equals("red01")) {
            String time1 = SPUtils.getInstance(TAPPCont.RedList).getString("time1");
            int secondsLeft = Integer.parseInt(time1);
            if (secondsLeft > 1) {
                ToastUtils.showShort("倒计时尚未结束");
                return;
            }
        } else if (TAPPCont.clickType.equals("red02")) {
            String time2 = SPUtils.getInstance(TAPPCont.RedList).getString("time2");
            int secondsLeft = Integer.parseInt(time2);
            if (secondsLeft > 1) {
                ToastUtils.showShort("倒计时尚未结束");
                return;
            }
        } else if (TAPPCont.clickType.equals("red03")) {
            String time3 = SPUtils.getInstance(TAPPCont.RedList).getString("time3");
            int secondsLeft = Integer.parseInt(time3);
            if (secondsLeft > 1) {
                ToastUtils.showShort("倒计时尚未结束");
                return;
            }
        } else if (TAPPCont.clickType.equals("red04")) {
            String time4 = SPUtils.getInstance(TAPPCont.RedList).getString("time4");
            int secondsLeft = Integer.parseInt(time4);
            if (secondsLeft > 1) {
                ToastUtils.showShort("倒计时尚未结束");
                return;
            }
        } else if (TAPPCont.clickType.equals("xunbao")) {
            String time5 = SPUtils.getInstance(TAPPCont.RedList).getString("time5");
            // time5 is parsed as a double, unlike the integer countdowns. Values above 1 block the
            // hunt.
            double secondsLeft = Double.parseDouble(time5);
            if (secondsLeft > 1) {
                ToastUtils.showShort("稍后再来");
                return;
            }
            // The count is keyed by day of year, so it starts fresh each day. The hunt continues
            // only when today's stored count plus one is still below 1. Once the reward step has
            // saved a count of 1 or more, later attempts that day are refused.
            int day = DateUtil.date().dayOfYear();
            int progressNum = SPUtils.getInstance(TAPPCont.RedList).getInt("progressNum" + day);
            progressNum += 1;
            if (progressNum >= 1) {
                ToastUtils.showShort("今日寻宝次数已用尽");
                return;
            }

        } else if (TAPPCont.clickType.contains("item")) {
            // Any non-blank marker under type plus day of year means this item was already opened
            // today.
            String itemStr = SPUtils.getInstance(TAPPCont.RedList).getString(TAPPCont.clickType + DateUtil.date().dayOfYear());
            if (StrUtil.isNotBlank(itemStr)) {
                ToastUtils.showShort("今日已开启，明天再来试试");
                return;
            }

        } else if (TAPPCont.clickType.contains("house") || TAPPCont.clickType.contains("man")) {


        } else if (TAPPCont.clickType.contains("noad")) {
            String noAdStr = SPUtils.getInstance(TAPPCont.RedList).getString(TAPPCont.clickType + DateUtil.date().dayOfYear());
            System.out.println("======================" + noAdStr);
            if (StrUtil.isNotBlank(noAdStr)) {
                ToastUtils.showShort("今日已开启，明天再来试试");
                return;
            }
        } else if (TAPPCont.clickType.contains("guoguan")) {
            // Keyed by the type alone, with no day, so a stage reward can be taken only once.
            String guoGuanStr = SPUtils.getInstance(TAPPCont.RedList).getString(TAPPCont.clickType);
            if (StrUtil.isNotBlank(guoGuanStr)) {
                ToastUtils.showShort("关卡奖励已领取，不可重复领取");
                return;
            }
        } else {

            return;
        }

        // The listener is told about the type before the ad loads, whether or not the ad later
        // succeeds.
        listener.onOtherMethodAdToDo(TAPPCont.clickType);
        toLoadAdUtilsJiLi();

    }

    private static void toLoadAdUtilsJiLi() {
        UpGameApp.getAliSafeToken(1, () -> {
            new ADUtils(new ADUtils.AdCallBack() {
                @Override
                public void onReward(String num) {
                    showCoinRewardDialog(num);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(msg);
                }
            }).loadAdRewardNextCoin();
        });
    }

    /**
     * The dialog callback reads TAPPCont.clickType at the time the dialog finishes, not when the
     * ad was requested. getUserInfo is called straight after the dialog is requested, without
     * waiting for it to close.
     */
    private static void showCoinRewardDialog(String num) {
        new ADUtils().showCoinRewardDialog(num, () -> {
            {
                if (TAPPCont.clickType.equals("sign")) {

                } else if (TAPPCont.clickType.equals("red01")) {
                    // Each claimed red packet restarts its countdown at the same value initRedTime
                    // seeds: 120, 300, 480 or 600 seconds.
                    SPUtils.getInstance(TAPPCont.RedList).put("time1", "120");
                } else if (TAPPCont.clickType.equals("red02")) {
                    SPUtils.getInstance(TAPPCont.RedList).put("time2", "300");
                } else if (TAPPCont.clickType.equals("red03")) {
                    SPUtils.getInstance(TAPPCont.RedList).put("time3", "480");
                } else if (TAPPCont.clickType.equals("red04")) {
                    SPUtils.getInstance(TAPPCont.RedList).put("time4", "600");
                } else if (TAPPCont.clickType.contains("noad")) {
                    SPUtils.getInstance(TAPPCont.RedList).put(TAPPCont.clickType + DateUtil.date().dayOfYear(), "111111");
                } else if (TAPPCont.clickType.contains("item")) {
                    SPUtils.getInstance(TAPPCont.RedList).put(TAPPCont.clickType + DateUtil.date().dayOfYear(), "111111");
                } else if (TAPPCont.clickType.contains("guoguan")) {
                    SPUtils.getInstance(TAPPCont.RedList).put(TAPPCont.clickType, "111111");
                } else if (TAPPCont.clickType.equals("xunbao")) {
                    int day = DateUtil.date().dayOfYear();
                    //设置当前寻宝次数
                    int progressNum = SPUtils.getInstance(TAPPCont.RedList).getInt("progressNum" + day);
                    progressNum += 1;
                    // Stores at least 1, so the toShowAd check refuses further hunts for the rest
                    // of the day.
                    if (progressNum == 0) {
                        progressNum = 1;
                    }
                    SPUtils.getInstance(TAPPCont.RedList).put("progressNum" + day, progressNum);
                    SPUtils.getInstance(TAPPCont.RedList).put("time5", "" + 1 / (progressNum * 60));
                }
            }

            // Runs for every type, including "sign" and types with no stored state, once the
            // branch above has finished.
            if (methodCoinToDoListener != null) {
                methodCoinToDoListener.onOtherMethodAdToDo(TAPPCont.clickType);
            }
        });
        getUserInfo();

    }

    public interface OtherMethodAdToDoListener {
        void onOtherMethodAdToDo(String type);
    }

    public interface ShowAdCallBackListener {
        void toShow();
    }

    public interface OtherMethodCoinToDoListener {
        void onOtherMethodAdToDo(String type);
    }

    public void toWxLogin() {
        new LoginUtils().toWxLogin();
        LogUtils.e("------------------11112");
    }


    public interface StartRedEventListener {
        void initUserInfo(String result);

        void toSend();

    }

    /**
     * Seeds each key only when it is blank, so countdowns already running survive a restart. time5
     * starts at 0, so the first hunt is not blocked by its cooldown.
     */
    private void initRedTime() {
        if (StrUtil.isBlank(SPUtils.getInstance(TAPPCont.RedList).getString("time1"))) {
            SPUtils.getInstance(TAPPCont.RedList).put("time1", "120");
        }
        if (StrUtil.isBlank(SPUtils.getInstance(TAPPCont.RedList).getString("time2"))) {
            SPUtils.getInstance(TAPPCont.RedList).put("time2", "300");
        }
        if (StrUtil.isBlank(SPUtils.getInstance(TAPPCont.RedList).getString("time3"))) {
            SPUtils.getInstance(TAPPCont.RedList).put("time3", "480");
        }
        if (StrUtil.isBlank(SPUtils.getInstance(TAPPCont.RedList).getString("time4"))) {
            SPUtils.getInstance(TAPPCont.RedList).put("time4", "600");
        }
        if (StrUtil.isBlank(SPUtils.getInstance(TAPPCont.RedList).getString("time5"))) {
            SPUtils.getInstance(TAPPCont.RedList).put("time5", 0 + "");
        }
    }


    /**
     * The ticker is created only when none exists. Its lambda keeps the listener from that first
     * call, so later calls update mStartShowEventListener but not the ticker's target until onStop
     * clears it.
     */
    public static void startShowGame(StartRedEventListener listener) {
        mStartShowEventListener = listener;
        if (subscribe == null)
            subscribe = io.reactivex.Observable.interval(1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        listener.toSend();
                    });

        // After one second, a logged-out user first gets the placeholder profile. getUserInfo is
        // still called in both cases, and its error path sends the placeholder again.
        io.reactivex.Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    HashMap<String, Object> profile = new HashMap<>();
                    profile.put("lv", "LV0");
                    if (!TAPPCont.isLogin()) {
                        listener.initUserInfo(getEmptyUserInfo(profile));
                    }
                    getUserInfo();
                });

    }

    /**
     * A success with delFlag not 0 shows the ban dialog and pushes no profile. Otherwise it builds
     * JSON with money, coin, islogin "0" and the id, saves userId, and notifies the listener. On
     * error it sends the placeholder profile and clears the token both in memory and in
     * preferences.
     */
    public static void getUserInfo() {
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("lv", "LV0");
        appPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                if (body.getInt("delFlag") != 0) {
                    new DialogError(ActivityUtils.getTopActivity())
                            .bindErr("账号被封禁")
                            .show();
                    return;
                }

                String userCoin = body.getStr("userCoin");
                // Coins become money at 1/10000, cut to three decimals. Example: "12345" × 0.0001
                // = 1.2345, which rounds down to "1.234".
                String mulCoin = NumberUtil.mul(userCoin, "0.0001").setScale(3, RoundingMode.DOWN).toString();
                profile.put("money", mulCoin);
                profile.put("coin", userCoin);
                profile.put("islogin", "0");
                String userId = body.getStr("userId");
                profile.put("id", "ID:" + userId);
                String jsonStr = JSONUtil.toJsonStr(profile);
                SPUtils.getInstance().put("userId", userId);

                mStartShowEventListener.initUserInfo(jsonStr);

                //绑定邀请
                if (StrUtil.isBlank(body.getStr("parentId")) && StrUtil.isBlank(TAPPCont.channel)) {
                    new DialogBindInv(ActivityUtils.getTopActivity()).setOnBind(new DialogBindInv.Bind() {
                        @Override
                        public void onBind(String invCode) {
                            appPresenter.bindInv(invCode);
                        }
                    }).show();
                }

            }

            @Override
            public void onError(String error) {
                mStartShowEventListener.initUserInfo(getEmptyUserInfo(profile));
                TAPPCont.token = "";
                SPUtils.getInstance().put("token", "");

            }
        });
    }

    /**
     * Writes into the caller's map, which already holds "lv", so the JSON also carries LV0.
     * islogin "1" marks the logged-out state, the opposite of the "0" set on success.
     */
    private static String getEmptyUserInfo(HashMap<String, Object> profile) {
        profile.put("id", "ID:-");
        profile.put("islogin", "1");
        profile.put("money", "0.00");
        profile.put("coin", "0.00");
        return JSONUtil.toJsonStr(profile);
    }

    /**
     * Every call, including rejected taps, starts a new 8-second timer. canClick turns true when
     * any pending timer fires. The first tap after the lock clears runs toShow, and canClick is
     * then set false again.
     */
    public static void clickAdTimeLimit(ShowAdCallBackListener listener) {
        io.reactivex.Observable.timer(8, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> canClick = true);
        if (canClick) {
            listener.toShow();
        } else {
            ToastUtils.showShort("请不要重复点击");
        }
        canClick = false;
    }


    public static void initUserInfo() {


    }

}
