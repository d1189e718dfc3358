/*
 * Shows the user's drama viewing history as a three-column grid and opens a tapped drama for
 * playback. The layout is the search screen's, so its search row and tag chips are hidden here,
 * though the tag adapter and chip handler are still wired. bindData asks the SDK for page 1 of the
 * history with up to 100 dramas and replaces the adapter contents with the result, and
 * pull-to-refresh calls it again. A tapped item is written as JSON into SPUtils under "djxDrama",
 * which VideoPlayActivity reads back when it starts.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.MultipleStatusView;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.DefaultFlowTagAdapter2;
import top.lorrenia.model_multui.adapter.VideoAdapter;
import top.lorrenia.model_ui.activity.BaseActivity;

public class VideoHisActivity extends BaseActivity {

    public MultipleStatusView mMultipleStatusView;
    public SmartRefreshLayout mSmartRefreshLayout;
    public RecyclerView mRecyclerView;
    private FlowTagLayout mFlowLayout;
    private TextView mTvSearch;
    private VideoAdapter mVideoAdapter;
    /**
     * Backing list handed to the adapter; it starts empty and in this class changes only through
     * the adapter's setNewData and addData calls in bindData.
     */
    private ArrayList<DJXDrama> mData;

    @Override
    public void initData() {

    }

    @Override
    public void initRootData(View mainLayout) {
        super.initRootData(mainLayout);
        initToolBar(mainLayout);
        mFlowLayout = mainLayout.findViewById(R.id.flowLayout);
        LinearLayout llTopSearch = mainLayout.findViewById(R.id.llTopSearch);
        // On the history screen there is no query to type, so the search row and chips stay hidden
        // from the start.
        llTopSearch.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
        List<String> tagNames = new ArrayList<>();
        tagNames.add("凤舞九天");
        tagNames.add("回到古代当纨绔");
        tagNames.add("休仙归来当奶爸");
        tagNames.add("极品赘婿");
        tagNames.add("无敌剑神");
        tagNames.add("休仙归来当奶爸");
        tagNames.add("贵妃娘娘当网红");
        tagNames.add("黑暗人生");
        tagNames.add("龙在江湖");
        tagNames.add("最强都市神医");
        tagNames.add("大反派");
        tagNames.add("幸福归来时");
        tagNames.add("战神的复仇");
        tagNames.add("捡个影帝当皇后");
        tagNames.add("恋爱百分百");
        DefaultFlowTagAdapter2 defaultFlowTagAdapter = new DefaultFlowTagAdapter2(this);
        defaultFlowTagAdapter.addData(tagNames);

        // Tapping a chip copies its text into mTvSearch; the position indexes tagNames directly,
        // so the adapter and setItems must receive this same list in this same order.
        mFlowLayout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // mTvSearch is looked up further down, but this only runs on a click, after
                // initRootData has finished.
                mTvSearch.setText(tagNames.get(position));
            }
        });
        mFlowLayout.setAdapter(defaultFlowTagAdapter);
        mFlowLayout.setItems(tagNames);
        mRecyclerView = mainLayout.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = mainLayout.findViewById(R.id.smartRefreshLayout);
        if (mSmartRefreshLayout != null) {
            // Pull-to-refresh repeats the whole history query rather than paging, because bindData
            // always requests page 1.
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                bindData();
            });
        }
        mTvSearch = mainLayout.findViewById(R.id.tvSearch);
        bindData();
        // Three items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mData = new ArrayList<>();
        mVideoAdapter = new VideoAdapter(mData);

        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 处理Item点击内容
            DJXDrama data = mVideoAdapter.getData().get(position);
            // The whole drama is serialized so VideoPlayActivity can read id and unlockIndex from
            // the "djxDrama" key; each tap overwrites the previous entry.
            SPUtils.getInstance().put("djxDrama", JSONUtil.toJsonStr(data));
            ActivityUtils.startActivity(VideoPlayActivity.class);
        });

        mRecyclerView.setAdapter(mVideoAdapter);


    }

    @Override
    public String toolTitle() {
        return "我的历史";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(R.id.toolBar).init();

    }

    private void bindData() {
        // Requests page 1 with a page size of 100 from the SDK's history; no later page is
        // requested anywhere in this class.
        DJXSdk.service().getDramaHistory(1, 100, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> data, DJXOthers djxOthers) {
                System.out.println(JSONUtil.toJsonStr(data));
                // Passing null clears the list before appending, so a refresh replaces the grid
                // instead of doubling it: with 7 items shown and 8 returned, the grid ends with
                // those 8.
                mVideoAdapter.setNewData(null);
                mVideoAdapter.addData(data);
                // Both finish calls run because the callback cannot tell whether a refresh or the
                // first load triggered it.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                mFlowLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(DJXError djxError) {
                // On failure the spinner stops, the grid keeps its previous contents, and only the
                // SDK's message is shown.
                mSmartRefreshLayout.finishRefresh();
                ToastUtils.showShort(djxError.msg);
            }
        });
    }


}
