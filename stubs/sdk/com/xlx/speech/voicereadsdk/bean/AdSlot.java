// Stand-in for the xlx voice-ad SDK's AdSlot (not served by any registry here): user, resource id,
// nickname and media extra of one voice ad, made through its Builder.
package com.xlx.speech.voicereadsdk.bean;

public class AdSlot {
    public String userId;
    public String resourceId;
    public String nickname;
    public String mediaExtra;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setUserId(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setResourceId(String resourceId) {
            slot.resourceId = resourceId;
            return this;
        }

        public Builder setNickname(String nickname) {
            slot.nickname = nickname;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
