package top.lorrenia.model_ui.base;

import android.app.Activity;
import android.view.ViewGroup;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.LogUtils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.HashMap;
import java.util.function.Consumer;

import top.lorrenia.model_tobid.TobidConf;

/**
 * ToBid (WindMill) ads with the placement ids held in TobidConf: splash, banner, interstitial,
 * rewarded video and native feed. Results come back on the main looper.
 */
public class TobidAdUtil {
    private JiLiListener mJiLiListener;

    /*
    开屏广告: the activity closes when the splash ends.
     */
    public void startKaiPing(Activity activity, ViewGroup container) {
        startKaiPing(activity, container, activity::finish);
    }

    /**
     * The splash shows in the container; onEnd runs on the main looper when it closes, or when it
     * fails to load.
     */
    public void startKaiPing(Activity activity, ViewGroup container, Runnable onEnd) {
        new WMSplashAd(activity, new WMSplashAdRequest(TobidConf.kaiPingId, TAPPCont.userId, new HashMap<>()), new WMSplashAdListener() {
            @Override
            public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                LogUtils.e("开屏：" + placementId + " " + error);
                onEnd.run();
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                LogUtils.e("开屏：" + adInfo.getPlacementId() + " " + adInfo.geteCPM());
            }

            @Override
            public void onSplashClosed(AdInfo adInfo) {
                onEnd.run();
            }
        }).loadAdAndShow(container);
    }

    /*
    Banner广告: the ad view replaces whatever the container held.
     */
    public void startBannerAd(Activity activity, ViewGroup container) {
        loadNative(activity, TobidConf.bannerId, TAPPCont.userId, container, adInfo -> {
        }, error -> LogUtils.e("banner：" + TobidConf.bannerId + " " + error));
    }

    /*
    插屏广告: shown once it has loaded; the eCPM of the shown ad is reported.
     */
    public void startChaPing(Activity activity, String userId, EcpmListener listener) {
        WMInterstitialAd interstitialAd = new WMInterstitialAd(activity, new WMInterstitialAdRequest(TobidConf.chaPingId, userId, new HashMap<>()));
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                interstitialAd.show(activity, new HashMap<>());
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError error, String placementId) {
                LogUtils.e("插屏：" + placementId + " " + error);
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                listener.onEcpm(adInfo.geteCPM());
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
            }
        });
        interstitialAd.loadAd();
    }

    /*
    激励视频: set the listener first, then startJiLi.
     */
    public TobidAdUtil jiliCallBack(JiLiListener listener) {
        mJiLiListener = listener;
        return this;
    }

    public void startJiLi(Activity activity, String userId) {
        startJiLi(activity, userId, TobidConf.jiliId);
    }

    /**
     * id is the placement; a blank id uses TobidConf.jiliId. The video plays as soon as it has
     * loaded. onShow gets the reward's transId and the ad's eCPM when a rewarded video closes;
     * a video closed without its reward, or one that fails to load or play, gives onError.
     */
    public void startJiLi(Activity activity, String userId, String id) {
        String placementId = StrUtil.isBlank(id) ? TobidConf.jiliId : id;
        WMRewardAd rewardAd = new WMRewardAd(activity, new WMRewardAdRequest(placementId, userId, new HashMap<>()));
        TobidConf.rewardVideoAd = rewardAd;
        rewardAd.setRewardedAdListener(new WMRewardAdListener() {
            private WMRewardInfo mRewardInfo;

            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                rewardAd.show(activity, new HashMap<>());
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                mJiLiListener.onError(error.toString());
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                //点击确定 1是0否
                TobidConf.clickSure = "1";
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo rewardInfo) {
                mRewardInfo = rewardInfo;
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                rewardAd.destroy();
                if (mRewardInfo != null && mRewardInfo.isReward()) {
                    mJiLiListener.onShow(mRewardInfo.getTrans_id(), adInfo.geteCPM());
                } else {
                    mJiLiListener.onError("未看完广告，无法获得奖励");
                }
            }

            @Override
            public void onVideoAdPlayError(WindMillError error, String placementId) {
                mJiLiListener.onError(error.toString());
            }
        });
        rewardAd.loadAd();
    }

    /*
    信息流广告: the ad view replaces whatever the container held; once it shows, its eCPM is reported
    as onEcpm and, with the click flag, placement, platform code and ad type, as onEcpmFix. A failed
    load gives onError.
     */
    public void startXinXi(ViewGroup container, String userId, Activity activity, XinXiEcpmListener listener) {
        loadNative(activity, TobidConf.xinxiId, userId, container, adInfo -> {
            listener.onEcpm(adInfo.geteCPM());
            listener.onEcpmFix(adInfo.geteCPM(), TobidConf.clickSure, adInfo.getPlacementId(),
                    TobidConf.getNetworkIdType(adInfo.getNetworkId()), "xinxi");
        }, error -> listener.onError());
    }

    /**
     * Loads one native ad of the placement; its view replaces whatever the container held, and
     * onShown hears when it is shown. A failed load goes to onError.
     */
    private void loadNative(Activity activity, String placementId, String userId, ViewGroup container,
                            WMNativeAdData.NativeAdInteractionListener onShown, Consumer<WindMillError> onError) {
        WMNativeAd nativeAd = new WMNativeAd(activity, new WMNativeAdRequest(placementId, userId, new HashMap<>()));
        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
            @Override
            public void onError(WindMillError error, String placementId) {
                onError.accept(error);
            }

            @Override
            public void onFeedAdLoad(String placementId) {
                WMNativeAdData adData = nativeAd.getNativeADDataList().get(0);
                adData.setInteractionListener(onShown);
                adData.render();
                container.removeAllViews();
                container.addView(adData.getExpressAdView());
            }
        });
    }

    public interface JiLiListener {
        void onError(String msg);

        void onShow(String transId, String ecpm);
    }

    public interface EcpmListener {
        void onEcpm(String ecpm);
    }

    public interface XinXiEcpmListener {
        void onEcpm(String ecpm);

        /**
         * Arguments in the order of EcpmEvent: ecpm, clickSure, adSlot, platform, type.
         */
        void onEcpmFix(String ecpm, String clickSure, String adSlot, String platform, String type);

        void onError();
    }
}
