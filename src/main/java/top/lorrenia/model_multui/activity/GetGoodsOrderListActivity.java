/*
 * Lists goods orders under three status tabs whose tags "1", "2" and "3" are sent as the status
 * filter. Each tab change reloads the shared mData list from the server and refreshes the adapter.
 * Tapping a row opens that order's details. A row's accept button calls toUpdateOrder2 after a
 * confirm dialog, and its verify button asks for a code and sends it with sellUpdateOrder3; each
 * reloads a status list on success.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.SellOrderGoodsListAdapter;
import top.lorrenia.model_multui.databinding.ActivityOrderServerListBinding;
import top.lorrenia.model_multui.presenter.MePresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;

public class GetGoodsOrderListActivity extends BaseActivity {
    private ActivityOrderServerListBinding mBind;
    private MePresenter mPresenter;
    private RecyclerView mRecyclerView;
    private SellOrderGoodsListAdapter mAdapter;
    private ArrayList<JSONObject> mData;

    @Override
    public void initData() {
        TabControlView tabControlView = mBind.tabBar;
        String[] title = {"待确认", "待核销", "已完成"};
        String[] id = {"1", "2", "3"};
        // setItems is declared to throw; a failure is only printed, and the selection listener is
        // still installed afterwards.
        try {
            tabControlView.setItems(title, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag of the selected tab, one of the ids above, is passed as the status filter.
        tabControlView.setOnTabSelectionChangedListener((name, tag) -> getServerByStatus(tag));
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initToolBar(rootView);
        mPresenter = new MePresenter();
        getServerByStatus("1");
        mBind = ActivityOrderServerListBinding.bind(rootView);
        mRecyclerView = mBind.recyclerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mData is the list handed to the adapter; the click handlers index it by adapter
        // position, so it has to match what is displayed.
        mData = new ArrayList<>();
        mAdapter = new SellOrderGoodsListAdapter(R.layout.adapter_order_goods_list, mData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Only the orderId is passed to the detail screen.
            bundle.putString("orderId", mData.get(position).getStr("orderId"));
            ActivityUtils.startActivity(bundle, GoodsOrderInfoActivity.class);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JSONObject order = mData.get(position);
            // Child clicks are told apart by view id: toSellOrder accepts the order after
            // confirmation, and tvSureOrder verifies it with a code.
            if (view.getId() == R.id.toSellOrder) {
                new MaterialDialog.Builder(this)
                        .content("确认接单，请接单后尽快为客户处理")
                        .positiveText("是")
                        .onPositive((dialog, which) -> {
                            // After a successful accept, the status "1" list is reloaded.
                            mPresenter.toUpdateOrder2(order.getStr("orderId"), new HttpUtil.HttpCallBackImpl() {
                                @Override
                                public void onSuccessBody(JSONObject jsonObject) {
                                    super.onSuccessBody(jsonObject);
                                    ToastUtils.showShort("接单成功");
                                    getServerByStatus("1");
                                }
                            });
                        })
                        .show();
            } else if (view.getId() == R.id.tvSureOrder) {
                if (view.getId() == R.id.tvSureOrder) {
                    new MaterialDialog.Builder(this)
                            .content("确认服务完成并输入用户提供的核销码")
                            .input("请输入核销码", null, (dialog, input) -> {
                                if (StrUtil.isBlank(input)) {
                                    ToastUtils.showShort("核销码输入错误");
                                } else {
                                    mPresenter.sellUpdateOrder3(order.getStr("orderId"), input.toString(), new HttpUtil.HttpCallBackImpl() {
                                        @Override
                                        public void onSuccessBody(JSONObject jsonObject) {
                                            super.onSuccessBody(jsonObject);
                                            ToastUtils.showShort("核销成功");
                                            getServerByStatus("2");
                                        }
                                    });
                                }
                            })
                            .positiveText("是")
                            .onPositive((dialog, which) -> {
                            })
                            .show();
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        new ADUtils().showBanner(mBind.flContainer);
    }

    /**
     * Replaces the list contents with the server's "list" array for the given status, then
     * refreshes the whole adapter; an empty array leaves the list empty.
     */
    private void getServerByStatus(String status) {
        mPresenter.getServerGoodsOrderList(status, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mAdapter.getData().clear();
                JSONArray list = body.getJSONArray("list");
                for (int i = 0; i < list.size(); i++) {
                    // Rows are appended in server order, so adapter positions match the array
                    // indexes.
                    mData.add(list.getJSONObject(i));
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
