/*
 * Shows the commission page: invite and withdrawal counts, withdrawable and total commission, a
 * horizontal list of commission entries, and a native ad. Two AppPresenter calls run on their own:
 * getUserPerkInfo fills the four summary text views, and perkList adds entries to a list that the
 * adapter was built on. Three buttons open the withdraw, share-info and commission-log screens.
 */
package top.lorrenia.model_multui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.MeToApplyPerkActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_multui.activity.SharePertLogListActivity;
import top.lorrenia.model_multui.adapter.SharePerkItem;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.AppPresenter;

/**
 * 收益提取页
 */
public class InvPerkShowFragment extends SuperBaseFragment {
    /**
     * Used for both requests sent from initRootData.
     */
    private AppPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private SharePerkItem mAdapter;
    private TextView mTvPerkMoney, mTvNum06, mTvNum07, mTvNum08;


    @Override
    public int initLayout() {
        return R.layout.fragment_to_share;
    }

    /**
     * Sets up the buttons, the ad and the summary views, then sends both requests; the adapter and
     * layout manager are attached only after the requests have been sent.
     */
    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        view.findViewById(R.id.tvToApply).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeToApplyPerkActivity.class);
        });


        view.findViewById(R.id.ivShareBtn).setOnClickListener(v -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });

        view.findViewById(R.id.ivShareUserPertList).setOnClickListener(v -> {
            ActivityUtils.startActivity(SharePertLogListActivity.class);
        });


        //信息流广告
        ATNativeAdView ad = view.findViewById(R.id.adViewNative);
        // Loads a native ad into the ATNativeAdView from the layout.
        new ADUtils().showXinXi(ad);


        mTvPerkMoney = view.findViewById(R.id.tvPerkMoney);
        mTvNum06 = view.findViewById(R.id.tvNum06);
        mTvNum07 = view.findViewById(R.id.tvNum07);
        mTvNum08 = view.findViewById(R.id.tvNum08);

        // 佣金列表数据
        List<JSONObject> perkList = new ArrayList<>();

        mPresenter = new AppPresenter();
        mPresenter.getUserPerkInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);

                LogUtils.e("-------------------");
                LogUtils.e("-------------------");
                LogUtils.e("-------------------");
                // Withdrawable income is cut down to whole yuan, so "12.5" shows as 12.
                SpanUtils.with(mTvPerkMoney).append("可提现佣金 ").append(NumberUtil.toBigDecimal(body.getStr("userIncome")).setScale(0, RoundingMode.DOWN).toString() + "元")

                        .setBold().setFontSize(15, true)
                        .setForegroundColor(
                                Color.parseColor("#000000"))
                        .create();

                // The invite count is shown as sent, with no number formatting.
                SpanUtils.with(mTvNum06).append(body.getStr("parentCount") + "\n").setBold()
                        .setFontSize(13, true)
                        .setForegroundColor(
                                Color.parseColor("#000000"))
                        .append("已邀请(人)")
                        .create();

                // A missing applyPerkCoin counts as 0; other values are scaled by 0.0001 and
                // rounded half up, so 50000 shows as 5.00.
                SpanUtils.with(mTvNum07).append(NumberUtil.mul(body.getStr("applyPerkCoin", "0"), "0.0001").setScale(2, RoundingMode.HALF_UP).toString() + "\n").setBold()
                        .setFontSize(13, true)
                        .setForegroundColor(
                                Color.parseColor("#000000"))
                        .append("已提现(元)")
                        .create();


                // A missing totalPerkMoney shows as 0.00. Any other value is only rounded half up
                // to two places.
                SpanUtils.with(mTvNum08).append(NumberUtil.mul(body.getStr("totalPerkMoney", "0")).setScale(2, RoundingMode.HALF_UP).toString() + "\n").setBold()
                        .setFontSize(13, true)
                        .setForegroundColor(
                                Color.parseColor("#000000"))
                        .append("总收益(元)").create();

            }
        });
        mPresenter.perkList(new HttpUtil.HttpCallBackImpl() {

            @Override
            public void onSuccessBody(JSONObject body) {
                // Elements are added in the server's order and never cleared, so each successful
                // response appends to whatever is already listed.
                JSONArray list = body.getJSONArray("list");
                for (Object o : list) {
                    perkList.add((JSONObject) o);
                }

                // 设置adapter
                mAdapter.notifyDataSetChanged();
            }
        });


        // 创建适配器并设置数据列表
        mAdapter = new SharePerkItem(perkList);

        // 设置适配器
        mRecyclerView.setAdapter(mAdapter);
        // 设置横向布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }


}
