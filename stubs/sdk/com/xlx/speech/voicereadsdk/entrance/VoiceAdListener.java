// Stand-in for the xlx voice-ad SDK's VoiceAdListener (not served by any registry here): what a shown
// voice ad reports.
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdListener {
    void onAdShow();

    void onAdClose();

    void onRewardVerify(String recordId, String tagId, String title);

    void onAdError(int code);
}
