/*
 * Shows the user's favourite dramas from the DJX SDK in a three-column grid and opens the player
 * for a tapped one. It reuses the search layout with the search bar and tag flow hidden, though
 * the tags are still wired to copy a tapped tag into the search text. bindData asks for up to 100
 * favourites from page one and replaces the grid's items with them. A tap stores that drama as
 * JSON in SPUtils under "djxDrama" and then starts VideoPlayActivity.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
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

public class VideoCollectActivity extends BaseActivity {
    private VideoAdapter mVideoAdapter;
    private TextView mTvSearch;
    private FlowTagLayout mFlowLayout;
    public MultipleStatusView mMultipleStatusView;
    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Initial list handed to VideoAdapter; bindData replaces its contents through the adapter.
     */
    private ArrayList<DJXDrama> mData;

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);
        initToolBar(superRootView);
        mFlowLayout = superRootView.findViewById(R.id.flowLayout);

        superRootView.findViewById(R.id.llTopSearch).setVisibility(View.GONE);

        // Hidden here and again after each successful load, so the tags bound below are never
        // shown.
        mFlowLayout.setVisibility(View.GONE);

        final List<String> tagNames = new ArrayList<>();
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
        DefaultFlowTagAdapter2 adapter = new DefaultFlowTagAdapter2(this);
        adapter.addData(tagNames);
        mFlowLayout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                mTvSearch.setText(tagNames.get(position));
            }
        });
        mFlowLayout.setAdapter(adapter);
        mFlowLayout.setItems(tagNames);


        mRecyclerView = superRootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = superRootView.findViewById(R.id.smartRefreshLayout);
        if (mSmartRefreshLayout != null) {
            // Pulling to refresh only ends the refresh animation; favourites are loaded once, by
            // the bindData call in this method.
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                refreshLayout.finishRefresh();
            });
        }
        mTvSearch = superRootView.findViewById(R.id.tvSearch);

        bindData();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        mData = new ArrayList<>();
        mVideoAdapter = new VideoAdapter(mData);
        // The drama is taken from the adapter's current data at the tapped position and handed to
        // the player screen through SPUtils as JSON.
        mVideoAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            DJXDrama item = mVideoAdapter.getData().get(position);
            SPUtils.getInstance().put("djxDrama", JSONUtil.toJsonStr(item));
            ActivityUtils.startActivity(VideoPlayActivity.class);
        });
        mRecyclerView.setAdapter(mVideoAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_search;
    }

    @Override
    public String toolTitle() {
        return "我的收藏";
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    private void bindData() {
        // Page 1 with a page size of 100, so at most the first 100 favourites are requested.
        // setNewData(null) clears the grid before the new list is added, so each success replaces
        // the items rather than appending.
        DJXSdk.service().getFavorList(1, 100, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> list, DJXOthers djxOthers) {
                System.out.println(JSONUtil.toJsonStr(list));
                mVideoAdapter.setNewData(null);
                mVideoAdapter.addData(list);
                mSmartRefreshLayout.finishLoadMore();
                mFlowLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(DJXError djxError) {
            }
        });
    }
}
