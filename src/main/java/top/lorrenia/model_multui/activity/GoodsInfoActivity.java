/*
 * Shows one goods item as a single scrolling list. The first row is built from the whole detail
 * JSON, and after it comes one image row per comma-separated entry in the item's description. The
 * spuId extra is read once in initRootData. Every load reuses it, and the buy button passes it to
 * CreateGoodsOrderActivity. Pull-to-refresh calls refreshStart, which reruns getDataInfo. Each
 * successful load stops the refresh animation and rebuilds the adapter's rows from nothing.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.GoodsInfoAdapter;
import top.lorrenia.model_multui.bean.GroupInfoMultBean;
import top.lorrenia.model_multui.databinding.ActivityGoodsInfoBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

public class GoodsInfoActivity extends BaseActivity {

    public RecyclerView mRecyclerView;
    public SmartRefreshLayout mSmartRefreshLayout;
    private AreaPresenter mPresenter;
    private String mSpuId;
    private GoodsInfoAdapter mAdapter;
    private ActivityGoodsInfoBinding mBind;

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);
        mBind = ActivityGoodsInfoBinding.bind(superRootView);
        mPresenter = new AreaPresenter();
        initToolBar(superRootView);
        // Creates mSmartRefreshLayout and mAdapter, which the getDataInfo callback uses, so this
        // runs before the first load.
        initRefreshStatusView(superRootView);
        Bundle extras = getIntent().getExtras();
        // This spuId identifies the goods both for loading and for the purchase screen.
        mSpuId = extras.getString("spuId");
        getDataInfo();

        mBind.tvChat.setOnClickListener(v -> {
            // 客服
            ActivityUtils.startActivity(AboutUsActivity.class);
        });

        mBind.tvToBuy.setOnClickListener(v -> {
            // 购买
            Bundle bundle = new Bundle();
            bundle.putString("spuId", mSpuId);
            ActivityUtils.startActivity(bundle, CreateGoodsOrderActivity.class);
        });
    }

    private void getDataInfo() {
        mPresenter.getGoodsInfo(mSpuId, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                mSmartRefreshLayout.finishRefresh();
                super.onSuccessBody(body);
                //  商品详情
                String description = body.getStr("description");
                // The description is split on commas, so "a.jpg,b.jpg" gives two image rows after
                // the header row.
                List<String> imgList = Arrays.asList(description.split(","));
                // Emptying the adapter first stops repeated refreshes from stacking duplicate
                // rows.
                mAdapter.setNewData(null);
                // The header item is built with 1 and each image item with 0. The header is
                // inserted at position 0 so it leads the list.
                GroupInfoMultBean itemBind = new GroupInfoMultBean(1);
                itemBind.dateBean = body;
                mAdapter.addData(0, itemBind);
                for (String src : imgList) {
                    GroupInfoMultBean groupInfoMultBean = new GroupInfoMultBean(0);
                    groupInfoMultBean.src = src;
                    mAdapter.addData(groupInfoMultBean);
                }
            }
        });
    }

    @Override
    public void refreshStart() {
        super.refreshStart();
        getDataInfo();
    }

    /**
     * Finds the refresh layout and the list in rootView. The refresh listener is attached only
     * when the layout exists, but the RecyclerView is used without a check.
     */
    public void initRefreshStatusView(View rootView) {
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshStart());
        }
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsInfoAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public void initData() {

    }

    @Override
    public String toolTitle() {
        return "商品详情";
    }
}
