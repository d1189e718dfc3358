// Stand-in for the ByteDance short-drama SDK's drama player widget (not served by any registry
// here): a plain fragment built in code showing the drama title, the current episode, a status
// line, a "下一集" (next episode) button and a favourite toggle. Episodes past the config's free
// ones go through the IDJXDramaUnlockListener flow (see that interface) and play only once unlocked.
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.HashMap;
import java.util.Map;

public class DJXDramaDetailFragment extends Fragment {
    private static final String ARG_ID = "djx_id";
    private static final String ARG_INDEX = "djx_index";
    private static final String ARG_FREE = "djx_free";

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Null after the system recreated the fragment: then locked episodes cannot be unlocked. */
    private DJXDramaDetailConfig config;
    private DJXDrama drama;
    private int freeSet;
    private int current;
    private int pending;
    private int flow;
    private TextView tvEpisode;
    private TextView tvStatus;
    private Button btnFavour;

    static DJXDramaDetailFragment newInstance(DJXWidgetDramaDetailParams params) {
        DJXDramaDetailFragment f = new DJXDramaDetailFragment();
        DJXDramaDetailConfig config = params.getConfig();
        Bundle args = new Bundle();
        args.putLong(ARG_ID, params.getId());
        args.putInt(ARG_INDEX, params.getIndex());
        args.putInt(ARG_FREE, config == null ? Integer.MAX_VALUE : config.getFreeSet());
        f.setArguments(args);
        f.config = config;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        drama = DJXSdk.catalog().find(args.getLong(ARG_ID));
        freeSet = args.getInt(ARG_FREE);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView tvTitle = new TextView(requireContext());
        tvTitle.setTextSize(20);
        root.addView(tvTitle);
        if (drama == null) {
            tvTitle.setText("短剧不存在: " + args.getLong(ARG_ID));
            return root;
        }
        tvTitle.setText(drama.title);
        tvEpisode = new TextView(requireContext());
        tvStatus = new TextView(requireContext());
        Button btnNext = new Button(requireContext());
        btnNext.setText("下一集");
        btnNext.setOnClickListener(v -> next());
        btnFavour = new Button(requireContext());
        btnFavour.setOnClickListener(v -> {
            DJXSdk.catalog().toggleFavourite(drama);
            showFavour();
        });
        root.addView(tvEpisode);
        root.addView(tvStatus);
        root.addView(btnNext);
        root.addView(btnFavour);
        showFavour();
        DJXSdk.catalog().recordHistory(drama, 0);
        int start = current > 0 ? current : args.getInt(ARG_INDEX);
        goTo(Math.max(1, Math.min(drama.total, start)));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvEpisode = null;
        tvStatus = null;
        btnFavour = null;
        pending = 0;
        flow++;
    }

    private void showFavour() {
        btnFavour.setText(DJXSdk.catalog().isFavourite(drama) ? "已收藏" : "收藏");
    }

    private void next() {
        if (pending > 0) {
            goTo(pending);
        } else if (current >= drama.total) {
            tvStatus.setText("已是最后一集");
        } else {
            goTo(current + 1);
        }
    }

    private void goTo(int index) {
        if (index <= freeSet || DJXSdk.catalog().isUnlocked(drama.id, index)) {
            play(index);
        } else {
            requestUnlock(index);
        }
    }

    /**
     * Playing only sets the episode and status text and records the history; no video is shown,
     * unlike the SDK's widget, which is a video player.
     */
    private void play(int index) {
        current = index;
        pending = 0;
        tvEpisode.setText("第" + index + "集 / 共" + drama.total + "集");
        tvStatus.setText("正在播放");
        DJXSdk.catalog().recordHistory(drama, index);
    }

    private void requestUnlock(int index) {
        pending = index;
        final int myFlow = ++flow;
        tvEpisode.setText("第" + index + "集 / 共" + drama.total + "集");
        IDJXDramaUnlockListener listener = config == null ? null : config.getListener();
        if (listener == null) {
            tvStatus.setText("第" + index + "集未解锁");
            return;
        }
        tvStatus.setText("第" + index + "集需要解锁");
        listener.unlockFlowStart(drama, info -> main.post(() -> onConfirm(myFlow, info)), extra(index));
    }

    private void onConfirm(int myFlow, DJXDramaUnlockInfo info) {
        if (myFlow != flow || tvStatus == null) {
            return;
        }
        IDJXDramaUnlockListener listener = config.getListener();
        if (info == null || info.isCancel()) {
            end(IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, "已取消解锁");
            return;
        }
        if (info.getMethod() == DJXDramaUnlockMethod.METHOD_AD
                && config.getAdMode() == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
            tvStatus.setText("广告加载中...");
            listener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override
                public void onShow(String ecpm) {
                    main.post(() -> {
                        if (myFlow == flow && tvStatus != null) {
                            tvStatus.setText("广告播放中...");
                        }
                    });
                }

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    main.post(() -> {
                        if (myFlow != flow || tvStatus == null) {
                            return;
                        }
                        if (result != null && result.isRewardVerify()) {
                            unlock(info);
                        } else {
                            end(IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, "未获得奖励，解锁失败");
                        }
                    });
                }
            });
        } else {
            unlock(info);
        }
    }

    private void unlock(DJXDramaUnlockInfo info) {
        int index = pending;
        DJXSdk.catalog().unlock(drama, index, Math.max(1, info.getLockSet()));
        play(index);
        config.getListener().unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.SUCCESS, extra(index));
    }

    /** Ends a failed flow: the episode stays locked; "下一集" starts a new flow for it. */
    private void end(IDJXDramaUnlockListener.UnlockErrorStatus status, String text) {
        int index = pending;
        tvStatus.setText(text);
        flow++;
        config.getListener().unlockFlowEnd(drama, status, extra(index));
    }

    private static Map<String, Object> extra(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        return map;
    }
}
