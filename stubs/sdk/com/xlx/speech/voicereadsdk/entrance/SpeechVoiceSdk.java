// Stand-in for the xlx voice-ad SDK's SpeechVoiceSdk (not served by any registry here): keeps the
// config it is initialised with and hands out one VoiceAdManager.
package com.xlx.speech.voicereadsdk.entrance;

import android.content.Context;

import com.xlx.speech.voicereadsdk.bean.VoiceConfig;

public class SpeechVoiceSdk {
    private static final VoiceAdManager MANAGER = new VoiceAdManager();
    private static VoiceConfig config;

    public static void init(Context context, VoiceConfig voiceConfig) {
        config = voiceConfig;
    }

    public static VoiceConfig getConfig() {
        return config;
    }

    public static VoiceAdManager getAdManger() {
        return MANAGER;
    }
}
