/*
 * Shows a picture banner over a two-column grid of goods; tapping a goods item opens
 * GoodsInfoActivity with that item's spuId in the bundle. Setup runs through the base fragment's
 * initRootData, which binds the view and loads the banner, and initRootRecyclerView, which wires
 * the grid and makes the first goods request. Pull-to-refresh calls getGoodsList again through
 * refreshStart. The goods live in mData, the same list the adapter holds, so each reload clears
 * and refills it in place before notifying the adapter.
 */
package top.lorrenia.model_multui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.GoodsInfoActivity;
import top.lorrenia.model_multui.adapter.PicBannerAdapter;
import top.lorrenia.model_multui.adapter.ShopAdapter;
import top.lorrenia.model_multui.databinding.FragmentGoodsBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.base.HttpUtil;

public class GoodsFragment extends SuperBaseFragment {
    /**
     * The same list instance is handed to ShopAdapter; it is changed in place, never replaced, so
     * the adapter sees every update.
     */
    private List<JSONObject> mData;
    private ShopAdapter mAdapter;
    private AreaPresenter mAreaPresenter;
    private FragmentGoodsBinding mBind;

    @Override
    public int initLayout() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        mBind = FragmentGoodsBinding.bind(rootView);
        // initBanner calls mAreaPresenter, which is only created in initRootRecyclerView, so that
        // method has to have run before this one.
        initBanner();
    }

    @Override
    public void initRootRecyclerView() {
        // The presenter is created here and is also used by initBanner for the banner request.
        mAreaPresenter = new AreaPresenter();

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        mData = new ArrayList<>();
        mAdapter = new ShopAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The position indexes mData directly, which lines up with the adapter because both
            // share the list.
            bundle.putString("spuId", mData.get(position).getStr("spuId"));
            ActivityUtils.startActivity(bundle, GoodsInfoActivity.class);
        });
        getGoodsList();
    }

    private void getGoodsList() {
        mAreaPresenter.getGoodsList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject content) {
                super.onSuccessBody(content);
                // Clearing first makes a refresh replace the grid instead of adding to it; the
                // refresh spinner is stopped as soon as a successful response arrives.
                mData.clear();
                mSmartRefreshLayout.finishRefresh();
                JSONArray dataArray = content.getJSONArray("list");
                // The "list" value is parsed again into a JSONArray and every element is cast to
                // JSONObject.
                JSONArray list = JSONUtil.parseArray(dataArray);
                for (Object object : list) {
                    mData.add((JSONObject) object);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void refreshStart() {
        super.refreshStart();
        getGoodsList();
    }

    private void initBanner() {
        BannerViewPager bannerView = mBind.bannerView2;
        IndicatorView indicatorView = mBind.indicatorView;
        mAreaPresenter.bannerList2(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccess(String content) {
                JSONObject response = JSONUtil.parseObj(content);
                JSONArray data = response.getJSONArray("data");
                List<String> picUrls = new ArrayList<>();
                for (Object datum : data) {
                    JSONObject object = (JSONObject) datum;
                    picUrls.add(object.getStr("picUrl"));
                }
                bannerView.refreshData(picUrls);
            }
        });
        // The banner is configured and created right after the request is issued; refreshData
        // fills it with URLs when the response arrives.
        bannerView.setIndicatorSliderGap(SizeUtils.dp2px(6))
                .setIndicatorView(indicatorView)
                .setIndicatorSliderWidth(SizeUtils.dp2px(10))
                .setRoundCorner(SizeUtils.dp2px(6))
                .setOnPageClickListener((v, position) -> {
                })
                .setAdapter(new PicBannerAdapter(0)).setOnPageClickListener((v, position) -> {
                })
                .setIndicatorSliderColor(Color.parseColor("#D8D8D8"), getResources().getColor(R.color.colorPrimaryRed)).create();
        indicatorView.setVisibility(View.VISIBLE);

        // The banner's built-in indicator is hidden and the separate IndicatorView is attached to
        // it again.
        bannerView.setIndicatorVisibility(View.GONE).setIndicatorSlideMode(2).setIndicatorView(indicatorView);
    }
}
