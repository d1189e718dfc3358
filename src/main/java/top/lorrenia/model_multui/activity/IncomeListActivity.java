/*
 * Shows the user's income records in a list, using the layout, adapter and presenter from the
 * model_ui module. On setup it loads the bill list at once. It then requests the ecpm list, and
 * once that succeeds it loads the bill list a second time. An error on the ecpm call is ignored,
 * leaving the first result on screen.
 */
package top.lorrenia.model_multui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.activity.GameBaseActivity;
import top.lorrenia.model_ui.adapter.IncomeItemV2Adapter;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class IncomeListActivity extends GameBaseActivity {

    private RecyclerView mRecyclerViewItem;
    private IncomeItemV2Adapter mItemAdapter;
    private JpGamePresenter mPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_me_income_log;
    }

    @Override
    public void initData() {
        initSelAndListRecyclerView();
    }

    private void initSelAndListRecyclerView() {
        mRecyclerViewItem = findViewById(R.id.recyclerViewItem);
        mRecyclerViewItem.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ivBack).setOnClickListener(v -> {
            finish();
        });
        // Starts with no data. Each billList reply replaces all rows through setNewData.
        mItemAdapter = new IncomeItemV2Adapter(null);
        mRecyclerViewItem.setAdapter(mItemAdapter);
        mPresenter = new JpGamePresenter();
        billList();
        mPresenter.getEcpmList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccess(String data) {
                // Only the success of the ecpm request matters here. Its reply is not read; it
                // only triggers a fresh bill load.
                billList();
            }
            @Override
            public void onError(String data) {
            }
        });
    }

    private void billList() {
        mPresenter.billList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                List<JSONObject> data = new ArrayList<>();
                JSONArray jsonArray = body.getJSONArray("list");
                // Each element of the list array is cast to JSONObject, so the array must hold
                // objects only.
                for (Object item : jsonArray) {
                    data.add((JSONObject) item);
                }
                mItemAdapter.setNewData(data);
            }
        });
    }

}
