// Stand-in for the ByteDance short-drama SDK's DJXOthers (not served by any registry here): paging
// facts handed to IDJXService.IDJXCallback.onSuccess next to the data.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
    /** True when a later page has more items. */
    public boolean hasMore;
    /** Number of items over all pages. */
    public int total;

    public DJXOthers(boolean hasMore, int total) {
        this.hasMore = hasMore;
        this.total = total;
    }
}
