// Stand-in for the ad manager of the xlx voice-ad SDK (not served by any registry here): a load
// succeeds at once with a new record id; showing reports shown, rewarded and closed on the main
// looper. Nothing is fetched or played.
package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xlx.speech.voicereadsdk.bean.AdSlot;

import java.util.UUID;

public class VoiceAdManager {
    /** Error code reported when showing with no loaded ad. */
    public static final int ERROR_NOT_READY = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSlot slot;
    private String recordId;
    private boolean ready;

    public void loadVoiceAd(Context context, AdSlot slot, VoiceAdLoadListener listener) {
        handler.post(() -> {
            this.slot = slot;
            recordId = UUID.randomUUID().toString();
            ready = true;
            if (listener != null) {
                listener.onAdLoadSuccess(recordId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showVoiceAd(Context context, VoiceAdListener listener) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!ready) {
                listener.onAdError(ERROR_NOT_READY);
                return;
            }
            ready = false;
            listener.onAdShow();
            listener.onRewardVerify(recordId, slot == null ? null : slot.resourceId, "语音红包");
            listener.onAdClose();
        });
    }
}
