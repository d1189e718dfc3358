// Stand-in for the WindMill/ToBid ad SDK's WMNativeAd (not served by any registry here): a native
// (feed) ad request that loads one express ad at once, on the main looper. Nothing is fetched.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> loaded = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        handler.post(() -> {
            WMNativeAdData ad = new WMNativeAdData(context);
            ad.placementId = request.getPlacementId();
            loaded.add(ad);
            listener.onFeedAdLoad(request.getPlacementId());
        });
    }

    /** The ads the last loads brought. */
    public List<WMNativeAdData> getNativeADDataList() {
        return loaded;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
