/*
 * Wraps the TobidAdUtil helper for splash, banner, interstitial, native feed and rewarded video
 * ads, each started in the current top activity. Rewarded flows either send the video's transId
 * and ecpm to a presenter that credits coins, or pass the ecpm straight on, and they end in the
 * AdCallBack given to the constructor. The instance holds three pieces of state: that callback,
 * ecpmFix, which records the ecpm seen in the big red packet flow, and the last reward dialog
 * shown.
 */
package top.lorrenia.model_ui.base;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_tobid.EcpmEvent;
import top.lorrenia.model_tobid.TobidInit;
import top.lorrenia.model_ui.dialog.DialogRewardV1;
import top.lorrenia.model_ui.dialog.DialogStartRedpacket;
import top.lorrenia.model_ui.dialog.DialogStartRedpacketBig;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.model_ui.presenter.JmGamePresenter;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class ADUtils {
    /**
     * loadAdReward, the NotDialog methods, jiLiThen and rewardWith call this without a null check,
     * so they need the constructor that takes a callback.
     */
    AdCallBack adCallBack;
    /**
     * Written only inside loadAdRewardBig. It is reset to "1" when a new big red packet arrives,
     * then overwritten by the ecpm the feed ad or the fallback interstitial reports.
     */
    String ecpmFix = "1";

    /*
    开屏广告
     */

    public void showSplash(Activity activity, ViewGroup container) {
        new TobidAdUtil().startKaiPing(activity, container);
    }

    /**
     * onEnd runs on the main looper when the splash ends.
     */
    public void showSplash(ViewGroup container, Runnable onEnd) {
        new TobidAdUtil().startKaiPing(ActivityUtils.getTopActivity(), container, onEnd);
    }


    /*
    添加Banner
     */

    public void showBanner(ViewGroup bannerContainer) {
        LogUtils.e("asdasdasdasda");
        new TobidAdUtil().startBannerAd(ActivityUtils.getTopActivity(), bannerContainer);
    }

    /*
    提前初始化
     */
    public void init(Application application) {
        LogUtils.e("初始化广告");
        TobidInit tobidInit = new TobidInit();
        // Passes the values userId and channel hold at this moment to the SDK init.
        tobidInit.init(application, TAPPCont.userId, TAPPCont.channel);
    }

    /*
    插屏广告
     */

    public void showChaPing() {
        // The interstitial's ecpm is ignored here.
        new TobidAdUtil().startChaPing(ActivityUtils.getTopActivity(), TAPPCont.userId, new TobidAdUtil.EcpmListener() {
            @Override
            public void onEcpm(String ecpm) {
            }
        });
    }

    /*
    获取广告奖励
     */

    public void loadAdReward() {
        DialogStartRedpacket dialogStartRedpacket = new DialogStartRedpacket(ActivityUtils.getTopActivity());
        // mAdUtil is created in onStart and used in onClick, so the dialog must call onStart
        // before onClick.
        dialogStartRedpacket.setCallBack(new DialogStartRedpacket.ClickCallBack() {
            private TobidAdUtil mAdUtil;

            @Override
            public void onStart() {
                mAdUtil = new TobidAdUtil().jiliCallBack(new TobidAdUtil.JiLiListener() {
                    @Override
                    public void onError(String msg) {
                        adCallBack.onError(msg);
                    }

                    @Override
                    public void onShow(String transId, String ecpm) {
                        // Credits through getRealMoneyGroMore with type "3", and the resulting
                        // coin goes to onReward.
                        new AppPresenter().getRealMoneyGroMore("Topon", transId, ecpm, "3", coin -> adCallBack.onReward(coin));
                    }
                });
            }

            @Override
            public void onClick() {
                mAdUtil.startJiLi(ActivityUtils.getTopActivity(), TAPPCont.userId);
            }
        }).setStart().show();
    }


    /*
    广告回调
     */
    public interface AdCallBack {
        /**
         * Receives a credited coin amount from some flows, but the raw ecpm from
         * loadAdRewardNotDialogVideo, loadAdRewardNotDialogHelp, showJiLiSign and showJiLiGuDing.
         */
        void onReward(String ecpm);

        void onError(String msg);

        /**
         * Only loadReward calls this; the callbacks of the other methods need not implement it.
         */
        default void onShowEnd(String transId, String ecpm) {
        }

    }

    public ADUtils(AdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }

    public ADUtils() {

    }


    /*
    获取高额奖励
     */
    public void loadAdRewardBig() {
        // Fetches the big red packet. On success it saves the packet id, shows the dialog with the
        // reply's accumulated and maximum values, then loads a feed ad into the dialog. If the
        // feed ad fails, an interstitial is shown instead.
        new JmGamePresenter().getChaoJiRed(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccess(String body) {
                ecpmFix = "1";
                JSONObject data = JSONUtil.parseObj(body).getJSONObject("data");
                String  redId= data.getStr("id");
                // The id is kept under "chaoJiRedId" in SPUtils for code that runs later.
                SPUtils.getInstance().put("chaoJiRedId", redId);
                LogUtils .e("----------asdasdds");
                DialogStartRedpacketBig dialogStartRedpacketBig = new DialogStartRedpacketBig(ActivityUtils.getTopActivity());
                dialogStartRedpacketBig.bindCoin(data.getStr("leiji_red"), data.getStr("jiangquan_moren_max_number")).setCallBack(new DialogStartRedpacketBig.ClickCallBack() {
                    private TobidAdUtil mAdUtil;

                    @Override
                    public void onStart() {
                        mAdUtil = new TobidAdUtil().jiliCallBack(new TobidAdUtil.JiLiListener() {
                            @Override
                            public void onError(String msg) {
                                // adCallBack may be null on this path, and the error is toasted
                                // either way.
                                if (adCallBack != null) {
                                    adCallBack.onError(msg);
                                }
                                ToastUtils.showShort(msg);
                            }

                            @Override
                            public void onShow(String transId, String ecpm) {
                                // This path credits through getRealMoneyBig with type "1", unlike
                                // the GroMore flows.
                                new AppPresenter().getRealMoneyBig("Topon", transId, ecpm, "1", coin -> {
                                    if (adCallBack != null) {
                                        adCallBack.onReward(coin);
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onClick() {
                        mAdUtil.startJiLi(ActivityUtils.getTopActivity(), TAPPCont.userId);
                    }
                }).setClickClose(() -> {

                }).setStart().show();
                // The dialog is shown first, so the feed ad is loaded into its mFlRootAd container
                // after it exists.
                new TobidAdUtil().startXinXi(dialogStartRedpacketBig.mFlRootAd, TAPPCont.unionId,ActivityUtils.getTopActivity(), new TobidAdUtil.XinXiEcpmListener() {

                    @Override
                    public void onEcpm(String ecpm) {
                        LogUtils.e("--------------------" + ecpm);
                        ecpmFix = ecpm;
                    }

                    @Override
                    public void onEcpmFix(String ecpm, String clickSure, String adSlot, String platform, String type) {
                        // Posts the ecpm details as an EcpmEvent on the default EventBus for any
                        // subscriber.
                        EventBus.getDefault().post(new EcpmEvent(ecpm, clickSure, adSlot, platform, type));
                    }

                    @Override
                    public void onError() {
                        // This is the fallback when the feed ad fails, and its ecpm also lands in
                        // ecpmFix.
                        new TobidAdUtil().startChaPing(ActivityUtils.getTopActivity(), TAPPCont.userId, new TobidAdUtil.EcpmListener() {
                            @Override
                            public void onEcpm(String ecpm) {
                                LogUtils.e("--------------------" + ecpm);
                                ecpmFix = ecpm;
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(String error) {
                // The base handler runs first, then the error is toasted.
                super.onError(error);
                ToastUtils.showShort(error);

            }
        });
    }


    /*
    加载激励广告 有id
     */

    public void loadReward(String id) {
        LogUtils.e(id);
        // Nothing is credited here. Only onShowEnd gets the transId and ecpm, so the caller must
        // report the reward itself.
        new TobidAdUtil().jiliCallBack(new TobidAdUtil.JiLiListener() {
            @Override
            public void onError(String msg) {
                if (adCallBack!=null){
                    adCallBack.onError(msg);
                }
            }

            @Override
            public void onShow(String transId, String ecpm) {
                if (adCallBack!=null){
                    adCallBack.onShowEnd(transId, ecpm);
                }
            }
        }).startJiLi(ActivityUtils.getTopActivity(), TAPPCont.userId,id);
    }

    /*
    没有弹窗加载广告
     */
    public void loadAdRewardNotDialog() {
        new TobidAdUtil().jiliCallBack(new TobidAdUtil.JiLiListener() {
            @Override
            public void onError(String msg) {
                adCallBack.onError(msg);
            }

            @Override
            public void onShow(String transId, String ecpm) {
                // Credits through getRealMoneyGroMore with type "1" and hands the coin to
                // onReward.
                new AppPresenter().getRealMoneyGroMore("Topon", transId, ecpm, "1", coin -> adCallBack.onReward(coin));
            }
        }).startJiLi(ActivityUtils.getTopActivity(), TAPPCont.userId);
    }
    /*
    没有弹窗加载广告
     */
    public void loadAdRewardNotDialogVideo() {
        new TobidAdUtil().jiliCallBack(new TobidAdUtil.JiLiListener() {
            @Override
            public void onError(String msg) {
                adCallBack.onError(msg);
            }

            @Override
            public void onShow(String transId, String ecpm) {
                // The ecpm is handed on unchanged, so nothing is credited in this flow.
                adCallBack.onReward(ecpm);
            }
        }).startJiLi(ActivityUtils.getTopActivity(), TAPPCont.userId);
    }

    /*
    信息流广告
     */
    public void loadXinxi(ViewGroup container) {
        // Only onEcpmFix does anything here: it forwards the ecpm details as an EcpmEvent.
        new TobidAdUtil().startXinXi(container, TAPPCont.unionId,ActivityUtils.getTopActivity(), new TobidAdUtil.XinXiEcpmListener() {


            @Override
            public void onEcpmFix(String ecpm, String clickSure, String adSlot, String platform, String type) {
                EventBus.getDefault().post(new EcpmEvent(ecpm, clickSure, adSlot, platform, type));
            }

            @Override
            public void onEcpm(String ecpm) {
            }

            @Override
            public void onError() {
            }
        });

    }
    /*
    没有弹窗加载广告
     */
    public void loadAdRewardNotDialogHelp() {
        // Runs the same flow as loadAdRewardNotDialogVideo: onReward gets the raw ecpm.
        new TobidAdUtil().jiliCallBack(new TobidAdUtil.JiLiListener() {
            @Override
            public void onError(String msg) {
                adCallBack.onError(msg);
            }

            @Override
            public void onShow(String transId, String ecpm) {
                adCallBack.onReward(ecpm);
            }
        }).startJiLi(ActivityUtils.getTopActivity(), TAPPCont.userId);
    }

    /*
    信息流广告: into the (TopOn) native view, as loadXinxi does
     */
    public void showXinXi(ATNativeAdView adView) {
        // ATNativeAdView is passed as the ViewGroup container.
        loadXinxi(adView);
    }

    /*
    激励广告 奖励金币
     */
    public void showJiLi() {
        // Same as loadAdRewardNotDialog.
        loadAdRewardNotDialog();
    }

    /*
    激励广告 签到: the sign-in is sent with the video's transId, and onReward gets the ecpm once it
    succeeds.
     */
    public void showJiLiSign() {
        jiLiThen("", (transId, ecpm) -> new JpGamePresenter().toSign(transId, rewardWith(body -> ecpm)));
    }

    /*
    激励广告 固定任务: plays in the "tobidGuDing" slot; the video's transId is reported to
    toGuDingTransId, and onReward gets the ecpm once it succeeds.
     */
    public void showJiLiGuDing() {
        jiLiThen(SPUtils.getInstance().getString("tobidGuDing"),
                (transId, ecpm) -> new JpGamePresenter().toGuDingTransId(transId, rewardWith(body -> ecpm)));
    }

    /*
    激励广告 领取下一份金币: the video's transId and ecpm go to getCoin, and onReward gets the
    "coin" it credits.
     */
    public void loadAdRewardNextCoin() {
        jiLiThen("", (transId, ecpm) -> new JpGamePresenter().getCoin(transId, ecpm, rewardWith(body -> body.getStr("coin"))));
    }

    /**
     * Plays a rewarded video (a blank placement is the default one); after it, the device check,
     * then the request that reports it.
     */
    private void jiLiThen(String placement, java.util.function.BiConsumer<String, String> report) {
        // The order is fixed: video shown, then the token step with argument 1, then report.
        // report runs only from inside the getAliSafeToken callback.
        new TobidAdUtil().jiliCallBack(new TobidAdUtil.JiLiListener() {
            @Override
            public void onError(String msg) {
                adCallBack.onError(msg);
            }

            @Override
            public void onShow(String transId, String ecpm) {
                // The transId and ecpm are captured from this onShow and passed to report
                // unchanged.
                UpGameApp.getAliSafeToken(1, () -> report.accept(transId, ecpm));
            }
        }).startJiLi(ActivityUtils.getTopActivity(), TAPPCont.userId, placement);
    }

    /** The reply's callback: onReward with what the reply gives, or onError. */
    private HttpUtil.HttpCallBackImpl rewardWith(java.util.function.Function<JSONObject, String> reward) {
        // reward picks the value from the reply. For getCoin, a body whose "coin" is "50" ends as
        // onReward("50"). For sign-in and the fixed task, the ecpm captured earlier is returned
        // whatever the body holds.
        return new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                adCallBack.onReward(reward.apply(body));
            }

            @Override
            public void onError(String error) {
                adCallBack.onError(error);
            }
        };
    }

    public void showCoinRewardDialog(String coin, DialogRewardV1.Get listener) {
        // Each call replaces mDialogReward with a new dialog. The coin amount is passed through
        // setEcpm.
        mDialogReward = new DialogRewardV1(ActivityUtils.getTopActivity()).setGetListener(listener);
        mDialogReward.setEcpm(coin);
        mDialogReward.show();
    }

    /**
     * Holds only the most recent dialog from showCoinRewardDialog.
     */
    DialogRewardV1 mDialogReward;
}
