/*
 * Lists the user's orders for the status held in TAPPCont.orderStatus and opens the detail screen
 * for a tapped order. getOrderList's reply is turned into OrderInfoBean items in mData, which the
 * adapter shares, and a banner ad goes into flContainer.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.OrderListAdapter;
import top.lorrenia.model_multui.bean.OrderInfoBean;
import top.lorrenia.model_multui.databinding.ActivityOrderListBinding;
import top.lorrenia.model_multui.presenter.MePresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;

/**
 * 订单记录
 **/
public class OrderListActivity extends BaseActivity {
    private ActivityOrderListBinding mBind;
    private RecyclerView mRecyclerView;
    private ArrayList<OrderInfoBean> mData;
    private OrderListAdapter mAdapter;
    private MePresenter mPresenter;

    @Override
    public void initData() {

    }

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);
        initToolBar(superRootView);
        mPresenter = new MePresenter();
        // The callback fills mData and refreshes mAdapter, both created further down in this
        // method, so it has to be delivered after this method returns.
        mPresenter.getOrderList(TAPPCont.orderStatus, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                JSONArray list = body.getJSONArray("list");
                for (int i = 0; i < list.size(); i++) {
                    // Items are appended, not replaced; the list is loaded once, when the screen
                    // is set up.
                    mData.add(BeanUtil.toBean(list.getJSONObject(i), OrderInfoBean.class));
                }
                System.out.println(mData.size() + "--------------------");
                mAdapter.notifyDataSetChanged();
            }
        });

        mBind = ActivityOrderListBinding.bind(superRootView);
        mRecyclerView = mBind.recyclerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list and the adapter share this same ArrayList, so adding to mData and calling
        // notifyDataSetChanged is enough to show new orders.
        mData = new ArrayList<>();
        mAdapter = new OrderListAdapter(R.layout.adapter_order_list, mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final OrderInfoBean orderInfoBean = mData.get(position);
            Bundle bundle = new Bundle();
            // The detail screen receives infoId as the string extra orderId.
            bundle.putString("orderId", orderInfoBean.infoId + "");
            // type picks the detail screen: 1 opens OrderUserFetchKdActivity, 5 opens
            // OrderUserKuaiDiActivity, and every other value, such as 2, opens
            // OrderUserFetchWmActivity.
            if (orderInfoBean.type == 1) {
                ActivityUtils.startActivity(bundle, OrderUserFetchKdActivity.class);
            } else if (orderInfoBean.type == 5) {
                ActivityUtils.startActivity(bundle, OrderUserKuaiDiActivity.class);
            } else {
                ActivityUtils.startActivity(bundle, OrderUserFetchWmActivity.class);
            }
        });
        // A new ADUtils instance shows a banner ad inside the binding's flContainer.
        new ADUtils().showBanner(mBind.flContainer);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    public String toolTitle() {
        return "订单记录";
    }
}
