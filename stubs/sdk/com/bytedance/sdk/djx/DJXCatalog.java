// Stand-in for the ByteDance short-drama SDK's drama service (not served by any registry here): a
// fixed in-memory catalogue of 8 dramas in 3 categories, plus the watch history, favourites and
// unlocked episodes of this process. Results are posted to the main looper.
package com.bytedance.sdk.djx;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class DJXCatalog implements IDJXService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> categories = Arrays.asList("都市", "古装", "甜宠");
    private final List<DJXDrama> dramas = new ArrayList<>();
    private final List<DJXDrama> history = new ArrayList<>();
    private final List<DJXDrama> favourites = new ArrayList<>();
    private final Map<Long, Set<Integer>> unlocked = new HashMap<>();

    DJXCatalog() {
        dramas.add(new DJXDrama(1001, "极品赘婿", "都市", 60, 52000, "入赘三年受尽白眼，一朝身份揭晓震惊全城。"));
        dramas.add(new DJXDrama(1002, "最强都市神医", "都市", 80, 43000, "落魄医生得到传承，悬壶济世快意恩仇。"));
        dramas.add(new DJXDrama(1003, "龙在江湖", "都市", 50, 21000, "退隐的龙王重回江湖，只为守护家人。"));
        dramas.add(new DJXDrama(2001, "凤舞九天", "古装", 70, 61000, "将门孤女步步为营，终成一代女帝。"));
        dramas.add(new DJXDrama(2002, "回到古代当纨绔", "古装", 40, 18000, "现代青年穿越成纨绔世子，笑闹京城。"));
        dramas.add(new DJXDrama(2003, "贵妃娘娘当网红", "古装", 30, 9000, "穿越的贵妃在后宫开起了直播。"));
        dramas.add(new DJXDrama(3001, "恋爱百分百", "甜宠", 36, 27000, "冤家同桌一路吵吵闹闹到白头。"));
        dramas.add(new DJXDrama(3002, "捡个影帝当皇后", "甜宠", 45, 33000, "落水的影帝醒来竟成了小宫女的夫君。"));
        favourites.add(find(2001));
        favourites.add(find(3001));
    }

    DJXDrama find(long id) {
        for (DJXDrama d : dramas) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    boolean isUnlocked(long id, int index) {
        Set<Integer> set = unlocked.get(id);
        return set != null && set.contains(index);
    }

    /** Unlocks episodes from..from+count-1 (within the drama) and raises its unlockIndex. */
    void unlock(DJXDrama drama, int from, int count) {
        Set<Integer> set = unlocked.get(drama.id);
        if (set == null) {
            set = new HashSet<>();
            unlocked.put(drama.id, set);
        }
        int last = Math.min(drama.total, from + count - 1);
        for (int i = from; i <= last; i++) {
            set.add(i);
        }
        drama.unlockIndex = Math.max(drama.unlockIndex, last);
    }

    /** Puts the drama first in the history; index > 0 also records the episode being watched. */
    void recordHistory(DJXDrama drama, int index) {
        history.remove(drama);
        history.add(0, drama);
        if (index > 0) {
            drama.index = index;
        }
    }

    boolean isFavourite(DJXDrama drama) {
        return favourites.contains(drama);
    }

    /** Adds or removes a favourite (adjusting favoriteCount); returns the new state. */
    boolean toggleFavourite(DJXDrama drama) {
        if (favourites.remove(drama)) {
            drama.favoriteCount = Math.max(0, drama.favoriteCount - 1);
            return false;
        }
        favourites.add(0, drama);
        drama.favoriteCount++;
        return true;
    }

    @Override
    public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
        List<String> data = new ArrayList<>(categories);
        main.post(() -> callback.onSuccess(data, new DJXOthers(false, data.size())));
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : dramas) {
            if (category == null || category.isEmpty() || category.equals(d.type)) {
                found.add(d);
            }
        }
        deliver(found, page, count, callback);
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        List<DJXDrama> sorted = new ArrayList<>(dramas);
        sorted.sort((a, b) -> Integer.compare(b.favoriteCount, a.favoriteCount));
        deliver(sorted, page, count, callback);
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama d : dramas) {
            String title = d.title.toLowerCase(Locale.ROOT);
            if (isFuzzy ? title.contains(q) : title.equals(q)) {
                found.add(d);
            }
        }
        deliver(found, page, count, callback);
    }

    @Override
    public void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        deliver(new ArrayList<>(history), page, count, callback);
    }

    @Override
    public void getFavorList(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        deliver(new ArrayList<>(favourites), page, count, callback);
    }

    /** Posts page `page` (1-based) of `count` items, or an error for a bad page/count. */
    private void deliver(List<DJXDrama> all, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
        if (page < 1 || count < 1) {
            main.post(() -> callback.onError(new DJXError(-1, "invalid page " + page + " / count " + count)));
            return;
        }
        // Pages are cut here from lists held in memory, while the SDK's service gets its lists
        // from its server; for example, page 2 with count 3 over the 8 dramas takes indices 3 to
        // 5, and the first DJXOthers argument is true because 6 < 8.
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        List<DJXDrama> data = new ArrayList<>(all.subList(from, to));
        DJXOthers others = new DJXOthers(to < all.size(), all.size());
        main.post(() -> callback.onSuccess(data, others));
    }
}
