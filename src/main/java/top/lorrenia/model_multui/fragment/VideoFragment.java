/*
 * Shows a drama catalogue from the DJX SDK: a featured drama at the top, category tabs, and a
 * three-column grid paged by load-more. Tabs come from requestDramaCategoryList, which then loads
 * the first category. Changing tabs restarts at page 1, and load-more asks for the next page of
 * the checked tab. The fields pageNum and mTag hold the page and category last asked for, and
 * bindData's callbacks compare against them to drop or roll back stale results. Tapping a grid
 * item or the featured drama stores that drama as JSON in SharedPreferences under "djxDrama", then
 * opens VideoPlayActivity.
 */
package top.lorrenia.model_multui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.VideoPlayActivity;
import top.lorrenia.model_multui.activity.VideoSearchActivity;
import top.lorrenia.model_multui.adapter.VideoAdapter;
import top.lorrenia.model_multui.bean.TabEvent;

public class VideoFragment extends SuperBaseFragment {

    private TabControlView mTabBar;
    private VideoAdapter mVideoAdapter;
    private ArrayList<DJXDrama> mDramas;
    private ImageView mIvTopPic;
    /**
     * One-based page last requested for mTag: reset to 1 on a tab change, raised by load-more, and
     * lowered again when that page fails.
     */
    private int pageNum;
    /**
     * Category of the latest bindData call; responses for any other category are ignored.
     */
    private String mTag;

    public int initLayout() {
        return R.layout.fragment_video;
    }


    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);

        rootView.findViewById(R.id.ivToTab).setOnClickListener(v->{
            // Posts TabEvent(3) on the default EventBus, leaving the tab switch to whichever
            // subscriber handles it.
            EventBus.getDefault().post(new TabEvent(3));
        });
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pull-to-refresh ends at once without reloading anything.
                    refreshLayout.finishRefresh();
                }
            });
        }

        mIvTopPic = rootView.findViewById(R.id.ivTopPic);

        rootView.findViewById(R.id.tvSearch).setOnClickListener(v->{
            ActivityUtils.startActivity(VideoSearchActivity.class);
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTabBar = rootView.findViewById(R.id.tabBar);
        mTabBar.setOnTabSelectionChangedListener((identifier, value) -> {
            // A new tab always restarts at page 1, so bindData clears the grid before adding the
            // first page.
            pageNum = 1;
            bindData(identifier, pageNum);
        });
        mDramas = new ArrayList<DJXDrama>();
        mVideoAdapter = new VideoAdapter(mDramas);
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            DJXDrama item = mVideoAdapter.getData().get(position);
            // The drama is handed over as a JSON string in SharedPreferences rather than through
            // an Intent extra.
            SPUtils.getInstance().put("djxDrama", JSONUtil.toJsonStr(item));
            ActivityUtils.startActivity(VideoPlayActivity.class);
        });
        mRecyclerView.setAdapter(mVideoAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request goes out; bindData's onError lowers it
                // back if that page fails.
                pageNum++;
                bindData(mTabBar.getChecked(), pageNum);
            }
        });

        pageNum = 1;
        DJXSdk.service().requestDramaCategoryList(new IDJXService.IDJXCallback<List<String>>(){

            @Override
            public void onSuccess(List<String> data, DJXOthers others) {
                try {
                    String[] categories = data.toArray(new String[0]);
                    // Category names serve as both tab identifiers and values, so the identifier
                    // passed to bindData on a tab change is the category name itself.
                    mTabBar.setItems(categories, categories);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The first category is loaded on page 1 even if setting the tab items threw.
                bindData(data.get(0), pageNum);
            }

            @Override
            public void onError(DJXError error) {

            }
        });

        // Asks for page 1 with a page size of 1, and the single result fills the featured header.
        DJXSdk.service().requestAllDramaByRecommend(1, 1, new IDJXService.IDJXCallback<List<? extends DJXDrama>>(){

            @Override
            public void onSuccess(List<? extends DJXDrama> data, DJXOthers others) {
                DJXDrama djxDrama = data.get(0);
                GlideUtils.init().bindPic(mIvTopPic, djxDrama.coverImage);
                TextView tvTopTitle = rootView.findViewById(R.id.tvTopTitle);
                TextView tvLove = rootView.findViewById(R.id.tvLove);
                TextView tvDesc = rootView.findViewById(R.id.tvDesc);
                TextView tvTotal = rootView.findViewById(R.id.tvTotal);

                // Every featured drama is labelled as finished, whatever its status; only the
                // episode total comes from the data.
                tvTotal.setText("共"+djxDrama.total+"集·已完结");
                tvLove.setText("共"+djxDrama.favoriteCount+"人喜欢");
                tvTopTitle.setText(djxDrama.title);
                tvDesc.setText(djxDrama.desc);

                rootView.findViewById(R.id.tvToLook).setOnClickListener(v->{
                    // Captures this header's drama, so the button opens the featured drama and not
                    // a grid item.
                    SPUtils.getInstance().put("djxDrama", JSONUtil.toJsonStr(djxDrama));
                    ActivityUtils.startActivity(VideoPlayActivity.class);
                });
            }

            @Override
            public void onError(DJXError error) {

            }
        });
    }

    /**
     * The pageNum parameter shadows the field, so the value captured at request time decides the
     * outcome. A page of 1 or less clears the grid first; later pages append. Each page holds 20
     * items. A page of a category no longer asked for is dropped; a failed page is asked again by
     * the next load-more.
     */
    private void bindData(String tag, int pageNum) {
        mTag = tag;
        DJXSdk.service().requestDramaByCategory(tag, pageNum, 20, new IDJXService.IDJXCallback<List<? extends DJXDrama>>(){
            @Override
            public void onSuccess(List<? extends DJXDrama> data, DJXOthers others) {
                System.out.println(JSONUtil.toJsonStr(data));
                if (!Objects.equals(tag, mTag)) return;
                if (pageNum <= 1) {
                    // Passing null empties the grid so the first page replaces the old category's
                    // items instead of adding to them.
                    mVideoAdapter.setNewData(null);
                }
                mVideoAdapter.addData(data);
                // Ends the load-more spinner only for results that are kept; a dropped stale
                // result leaves it to the current request.
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(DJXError error) {
                // Example: load-more raises pageNum from 2 to 3 and page 3 fails; the tag is
                // unchanged and the field is still 3, so it drops to 2.
                if (Objects.equals(tag, mTag) && VideoFragment.this.pageNum == pageNum) VideoFragment.this.pageNum--;
                mSmartRefreshLayout.finishLoadMore(false);
            }
        });
    }


    @Override
    public void refreshStart() {
    }


}
