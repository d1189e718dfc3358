package com.example.model_toponad;

import android.app.Activity;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.LogUtils;

import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.TobidAdUtil;

/**
 * Native (信息流) ad into an ATNativeAdView.
 */
public class ToponAdUtil {

    /**
     * Loads the TobidConf.xinxiId ad; once loaded, its view replaces whatever adView held and
     * onShow runs once it is shown. A failed load is logged.
     */
    public void showXinXi(Activity activity, ATNativeAdView adView, Runnable onShow) {
        new TobidAdUtil().startXinXi(adView, TAPPCont.userId, activity, new TobidAdUtil.XinXiEcpmListener() {
            @Override
            public void onEcpm(String ecpm) {
                onShow.run();
            }

            @Override
            public void onEcpmFix(String ecpm, String clickSure, String adSlot, String platform, String type) {
            }

            @Override
            public void onError() {
                LogUtils.e("信息流 load failed");
            }
        });
    }
}
