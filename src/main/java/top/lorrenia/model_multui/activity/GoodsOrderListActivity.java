/*
 * Lists the user's goods orders for the status in TAPPCont.orderGoodsStatus, keeping each row as
 * the raw JSONObject from the reply. Tapping a row opens GoodsOrderInfoActivity with that row's
 * orderId. The order-number button copies the orderId to the clipboard, and the logistics button
 * shows the row's expressNo in a dialog as the redemption code. The list is requested once, while
 * the screen is set up, and a banner is shown in flContainer.
 */
package top.lorrenia.model_multui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.OrderGoodsListAdapter;
import top.lorrenia.model_multui.databinding.ActivityOrderListBinding;
import top.lorrenia.model_multui.presenter.MePresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;

public class GoodsOrderListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    /**
     * Rows are appended by the load callback. The adapter is built over this list and refreshed
     * with notifyDataSetChanged.
     */
    private ArrayList<JSONObject> mData;
    private OrderGoodsListAdapter mAdapter;
    private MePresenter mPresenter;
    private ActivityOrderListBinding mBind;

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);
        initToolBar(superRootView);
        mPresenter = new MePresenter();
        // The reply appends each list element to mData and then refreshes mAdapter. Both are
        // assigned further down in this method.
        mPresenter.goodsOrderList(TAPPCont.orderGoodsStatus, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                JSONArray jsonArray = body.getJSONArray("list");
                // Rows are appended without clearing, which works because the list is loaded only
                // once per screen.
                for (int i = 0; i < jsonArray.size(); i++) {
                    mData.add(jsonArray.getJSONObject(i));
                }
                System.out.println(mData.size() + "--------------------");
                mAdapter.notifyDataSetChanged();
            }
        });
        mBind = ActivityOrderListBinding.bind(superRootView);
        mRecyclerView = mBind.recyclerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        mAdapter = new OrderGoodsListAdapter(R.layout.adapter_order_goods_list, mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // orderId is read as a string from the row JSON and passed under the extra name that
            // GoodsOrderInfoActivity reads.
            bundle.putString("orderId",  mData.get(position).getStr("orderId"));
            ActivityUtils.startActivity(bundle, GoodsOrderInfoActivity.class);
        });

        // tvOrderNum copies the row's orderId. tvLogistic opens a dialog showing its expressNo,
        // and that dialog's positive button does nothing beyond closing it.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.tvOrderNum) {
                copyString(this,mData.get(position).getStr("orderId"));
            } else if(view.getId() == R.id.tvLogistic) {
                // 查看核销码
                new MaterialDialog.Builder(this)
                        .content("确认服务完成后提供给商家核销\n核销码：" + mData.get(position).getStr("expressNo"))
                        .title("查看")
                        .positiveText("是")
                        .onPositive((dialog, which) -> {
                        })
                        .show();
            }
        });
        new ADUtils().showBanner(mBind.flContainer);
    }

    /**
     * Places the text on the system clipboard as plain text labelled "Label". If the clipboard
     * service is null, nothing is copied, but the copied toast still appears.
     */
    public void copyString(Context context, String copyString) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", copyString);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        ToastUtils.showShort("单号已复制");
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
    public void initData() {
    }

    @Override
    public String toolTitle() {
        return "订单记录";
    }
}
