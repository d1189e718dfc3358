// Stand-in for the ByteDance short-drama SDK's IDJXService (not served by any registry here): the
// drama catalogue queries. Pages are 1-based; callbacks arrive on the main looper.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

public interface IDJXService {

    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    /** Category names, in catalogue order (never empty). */
    void requestDramaCategoryList(IDJXCallback<List<String>> callback);

    /** Dramas of one category; a null or empty category means all. */
    void requestDramaByCategory(String category, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** All dramas, most liked first. */
    void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** Title search: contains (ignoring case) when fuzzy, else equal. */
    void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** Dramas opened in the player, most recent first. */
    void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    /** Favourite dramas, most recently added first. */
    void getFavorList(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);
}
