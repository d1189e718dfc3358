// Stand-in for the WindMill/ToBid ad SDK's WMRewardAd (not served by any registry here): a reward
// video that loads at once and, when shown, reports start, end, reward (new transaction id) and close
// on the main looper. Nothing is fetched and nothing is drawn.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.UUID;

public class WMRewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public WMRewardAdRequest getRequest() {
        return request;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onVideoAdLoadSuccess(placementId());
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!ready) {
                listener.onVideoAdPlayError(new WindMillError(600100, "ad not ready"), placementId());
                return;
            }
            ready = false;
            AdInfo info = new AdInfo(placementId());
            listener.onVideoAdPlayStart(info);
            listener.onVideoAdPlayEnd(info);
            listener.onVideoRewarded(info, new WMRewardInfo(true, UUID.randomUUID().toString()));
            listener.onVideoAdClosed(info);
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }

    private String placementId() {
        return request == null ? null : request.getPlacementId();
    }
}
