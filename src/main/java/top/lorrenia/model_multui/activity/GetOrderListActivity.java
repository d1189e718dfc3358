/*
 * Lists service orders one status at a time and lets the user act on them. A three-tab bar passes
 * a status code to getServerByStatus, which asks MePresenter for that status and refills mData,
 * the list behind OrderListServerAdapter. Row buttons open one of two dialogs. The first accepts
 * an order when its status is 0, or marks it finished when its status is 1. The second submits a
 * tracking number. Each successful call reloads a status list. Tapping a row opens one of three
 * detail screens, chosen by the order's type. initRootData builds the presenter, binding, list and
 * adapter, and initData reads the mBind that it assigns.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.OrderListServerAdapter;
import top.lorrenia.model_multui.bean.OrderInfoBean;
import top.lorrenia.model_multui.databinding.ActivityOrderServerListBinding;
import top.lorrenia.model_multui.presenter.MePresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;

public class GetOrderListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * The adapter is built over this list. getServerByStatus clears the rows through
     * mAdapter.getData() but appends them here, so the rows only refresh correctly while both
     * refer to the same list.
     */
    private ArrayList<OrderInfoBean> mData;
    private OrderListServerAdapter mAdapter;
    public String inputStr = "";
    private MePresenter mPresenter;
    private ActivityOrderServerListBinding mBind;

    @Override
    public void initData() {
        TabControlView tabBar = mBind.tabBar;
        // Labels and status codes are paired by position. The tab listener passes the code ("0",
        // "1", "2") to getServerByStatus, so both arrays must keep the same order and length.
        String[] items = {"待接单", "服务中", "已完成"};
        String[] status = {"0","1", "2"};
        try {
            // Any exception from setItems is printed and swallowed, so the screen still opens,
            // showing the status-0 list requested in initRootData.
            tabBar.setItems(items, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tab change reloads the list with that tab's status code and replaces the rows on
        // screen.
        tabBar.setOnTabSelectionChangedListener((title, value) -> {
            getServerByStatus(value);
        });
    }

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);
        initToolBar(superRootView);
        mPresenter = new MePresenter();
        // Requests status 0 first, matching the first tab label. The callback uses mAdapter and
        // mData, which are assigned further down in this method.
        getServerByStatus("0");
        mBind = ActivityOrderServerListBinding.bind(superRootView);
        mRecyclerView = mBind.recyclerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        mAdapter = new OrderListServerAdapter(R.layout.adapter_order_server_list, mData);
        // tvToGet asks the user to confirm accepting an order (status 0) or finishing it (status
        // 1). tvInputNum asks for a tracking number.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderInfoBean itemBean = mAdapter.getData().get(position);
            if (view.getId() == R.id.tvToGet) {
                String content = "是否服务该订单？请勿随意抢单，延时或售后问题将会记录";
                // Status 1 switches to the finish-confirmation wording. Every other status keeps
                // the accept wording, but the positive button only sends a request for status 0 or
                // 1.
                if (itemBean.status == 1) {
                    content = "是否确认完成该订单？请勿随意确认，售后问题将会记录";
                }
                new MaterialDialog.Builder(this)
                        .content(content)
                        .positiveText("是")
                        .onPositive((dialog, which) -> {
                            // 确认接单
                            if (itemBean.status == 0) {
                                // The numeric infoId is sent as a string. On success the status-0
                                // list is reloaded, whichever tab is currently selected.
                                mPresenter.toServerThisOrder(itemBean.infoId + "", new HttpUtil.HttpCallBackImpl() {
                                    @Override
                                    public void onSuccessBody(JSONObject body) {
                                        ToastUtils.showShort("接单成功,请尽快服务");
                                        getServerByStatus("0");
                                    }

                                    @Override
                                    public void onError(String data) {
                                        super.onError(data);
                                        ToastUtils.showShort(data);
                                    }
                                });
                            } else if(itemBean.status == 1) {
                                // 确认完成订单
                                mPresenter.toFinishThisOrder(itemBean.infoId + "", new HttpUtil.HttpCallBackImpl() {
                                    @Override
                                    public void onSuccessBody(JSONObject body) {
                                        ToastUtils.showShort("处理成功");
                                        // Reloads status 1, the list the finished order was shown
                                        // in.
                                        getServerByStatus("1");
                                    }

                                    @Override
                                    public void onError(String data) {
                                        super.onError(data);
                                        ToastUtils.showShort(data);
                                    }
                                });
                            }
                        })
                        .negativeText("否")
                        .show();
            } else if (view.getId() == R.id.tvInputNum) {
                new MaterialDialog.Builder(this)
                        .title("快递单号")
                        .input("请输入快递单号", itemBean.kuaidinum, (dialog, input) -> {
                            LogUtils.e(input);
                            // Empty or whitespace-only input only shows a toast, and no request is
                            // sent.
                            if (StrUtil.isBlank(input)) {
                                ToastUtils.showShort("请输入快递单号");
                                return;
                            }
                            mPresenter.toInputOrderNum(itemBean.infoId + "", input.toString(), new HttpUtil.HttpCallBackImpl() {
                                @Override
                                public void onSuccess(String data) {
                                    super.onSuccess(data);
                                    // A refused reply also reaches onSuccess, after onError.
                                    if (JSONUtil.parseObj(data).getInt("code") != 200) return;
                                    ToastUtils.showShort("录入成功");
                                    getServerByStatus("1");
                                }
                            });
                        }).positiveText("是")
                        .onPositive((dialog, which) -> {

                        })
                        .negativeText("否")
                        .show();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // The order id goes in the orderId extra. Type 1 and type 5 each have their own detail
        // screen, and every other type opens OrderUserFetchWmActivity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderInfoBean itemBean = mData.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", itemBean.infoId + "");
            if(itemBean.type == 1) {
                // 代取快递
                ActivityUtils.startActivity(bundle, OrderUserFetchKdActivity.class);
            } else if(itemBean.type == 5){
                // 帮我寄快递
                ActivityUtils.startActivity(bundle, OrderUserKuaiDiActivity.class);
            } else {
                ActivityUtils.startActivity(bundle, OrderUserFetchWmActivity.class);
            }
        });
        new ADUtils().showBanner(mBind.flContainer);
    }

    /**
     * Fetches orders for one status code and replaces the list: it clears the current rows,
     * converts each element of the reply's list array to an OrderInfoBean with BeanUtil, then
     * refreshes the whole adapter. For example, a list of three objects gives three rows. Only
     * onSuccessBody is overridden, so failures go to HttpCallBackImpl's default handling and the
     * old rows stay.
     */
    private void getServerByStatus(String status) {
        mPresenter.getServerOrderList(status, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mAdapter.getData().clear();
                JSONArray jsonArray = body.getJSONArray("list");
                for (int i = 0; i < jsonArray.size(); i++) {
                    mData.add(BeanUtil.toBean(jsonArray.getJSONObject(i), OrderInfoBean.class));
                }
                System.out.println(mData.size() + "--------------------");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_server_list;
    }

    @Override
    public String toolTitle() {
        return "订单记录";
    }
}
