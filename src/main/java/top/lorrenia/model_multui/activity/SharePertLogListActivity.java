/*
 * Loads the friend-withdrawal subsidy records and shows them in PertLogAdapter. initData first
 * wires the RecyclerView to an adapter with no data. It then sends a GET to /api/pay/perkLogList,
 * and on success the adapter's data is replaced by the response's list entries, each kept as a raw
 * JSONObject.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.PertLogAdapter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

/**
 * 好友提现补贴记录: one PertLogAdapter row per commission paid for a friend's withdrawal.
 */
public class SharePertLogListActivity extends BaseActivity {
    private PertLogAdapter mAdapter;

    @Override
    public int initLayout() {
        // The layout resource comes from the caitigame module's R class, while the view ids used
        // below come from this module's R.
        return top.lorrenia.caitigame.R.layout.activity_share_pert_log;
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        initToolBar(view);
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PertLogAdapter(null);
        recyclerView.setAdapter(mAdapter);
        new HttpUtil().reqGet("/api/pay/perkLogList").res(null, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                List<JSONObject> data = new ArrayList<>();
                // The body must carry a list array, and each entry is cast to JSONObject, so an
                // entry that is not an object throws ClassCastException here.
                for (Object item : body.getJSONArray("list")) {
                    data.add((JSONObject) item);
                }
                mAdapter.setNewData(data);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        return "补贴记录";
    }
}
