/*
 * Lists the user's saved pickup addresses and lets the user pick, edit or add one. The list is
 * fetched on every onResume and on pull-to-refresh, and each fetch refills the shared mData list
 * that the adapter renders. The edit icon opens AddressAddActivity in edit mode with the item as
 * JSON, and the add button opens it in add mode. Tapping a row posts an AddressListEvent carrying
 * that address on the default EventBus and closes this screen. Because the list reloads on resume,
 * changes made in the add or edit screen appear on return.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.AddressListAdapter;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

/**
 * 地址列表
 */
public class AddressListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<JSONObject> mData;
    private AddressListAdapter mAdapter;
    private AreaPresenter mPresenter;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        initToolBar(rootView);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        // Pull-to-refresh is wired only if the layout contains the refresh view.
        if(mSmartRefreshLayout!=null){
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                getAddressList();
            });
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mData = new ArrayList<>();
        mAdapter = new AddressListAdapter(mData);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivEdit) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "编辑地址");
                Gson gson = new Gson();
                // "编辑地址" does not contain "添加", so AddressAddActivity opens in edit mode and
                // parses this JSON.
                bundle.putString("json", gson.toJson(mAdapter.getItem(position)));
                ActivityUtils.startActivity(bundle, AddressAddActivity.class);
            }
        });
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen address goes to any subscriber of AddressListEvent, and this screen
                // then closes, returning to the caller.
                EventBus.getDefault().post(new AddressListEvent(mAdapter.getItem(position)));
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        rootView.findViewById(R.id.tvAdd).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "添加地址");
            ActivityUtils.startActivity(bundle, AddressAddActivity.class);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on return from AddressAddActivity, so additions, edits and
        // deletions appear without a manual refresh. mPresenter is created in initData, so
        // initData must have run before the first resume.
        getAddressList();
    }

    private void getAddressList() {
        mPresenter.addressList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                // Clearing first makes each response fully replace the list, so an empty "list"
                // array leaves the screen empty. finishRefresh is also called for loads not
                // started by a pull.
                mData.clear();
                mSmartRefreshLayout.finishRefresh();
                JSONArray array = body.getJSONArray("list");
                for (Object o : array) {
                    mData.add((JSONObject) o);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void initData() {
        // Only creates the presenter and leaves the first load to onResume.
        mPresenter = new AreaPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    public String toolTitle() {
        return "取货地址";
    }


    public static class AddressListEvent {
        /**
         * Raw JSON of the chosen address, the same object the adapter displayed.
         */
        public JSONObject item;

        public AddressListEvent(JSONObject item) {
            this.item = item;
        }
    }
}
