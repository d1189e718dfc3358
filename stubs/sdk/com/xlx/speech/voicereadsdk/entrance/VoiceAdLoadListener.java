// Stand-in for the xlx voice-ad SDK's VoiceAdLoadListener (not served by any registry here): the
// result of loading a voice ad.
package com.xlx.speech.voicereadsdk.entrance;

public interface VoiceAdLoadListener {
    void onAdLoadSuccess(String recordId);

    void onAdLoadError(int errorCode, String msg);
}
