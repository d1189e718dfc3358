// Stand-in for the ByteDance short-drama SDK's DJXDrama (not served by any registry here): one
// drama of the in-memory catalogue. Public fields, as the app reads them and hutool serializes them.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title = "";
    public String coverImage = "";
    public String desc = "";
    /** Number of episodes. */
    public int total;
    /** Category name. */
    public String type = "";
    public int favoriteCount;
    /** Last episode opened in the player, 0 if never played. */
    public int index;
    /** Highest episode unlocked by the user, 0 if none beyond the free ones. */
    public int unlockIndex;

    public DJXDrama() {
    }

    public DJXDrama(long id, String title, String type, int total, int favoriteCount, String desc) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.total = total;
        this.favoriteCount = favoriteCount;
        this.desc = desc;
    }
}
