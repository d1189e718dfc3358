/*
 * Lists the user's apply records. initData sets up a vertical list with an adapter that starts
 * empty. It then requests the apply list through a new JpGamePresenter. When that request
 * succeeds, the adapter's data is replaced with the entries of the response's list array.
 */
package top.lorrenia.model_ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.adapter.MoneyItemV2Adapter;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class MeApplyLogActivity extends GameBaseActivity {
    private RecyclerView mRecyclerViewItem;
    private MoneyItemV2Adapter mItemAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_me_apply_log;
    }

    @Override
    public void initData() {
        initSelAndListRecyclerView();

    }

    private void initSelAndListRecyclerView() {
        mRecyclerViewItem = findViewById(R.id.recyclerViewItem);
        mRecyclerViewItem.setLayoutManager(new LinearLayoutManager(MeApplyLogActivity.this));
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        // Starts with null data; rows appear only when the request callback calls setNewData.
        mItemAdapter = new MoneyItemV2Adapter(null);
        mRecyclerViewItem.setAdapter(mItemAdapter);

        JpGamePresenter jpGamePresenter = new JpGamePresenter();
        jpGamePresenter.getApplyList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                final JSONArray jsonListData = body.getJSONArray("list");
                List<JSONObject> list = new ArrayList<>();
                for (Object object : jsonListData) {
                    // Each element is cast directly, so an array entry that is not a JSON object
                    // throws ClassCastException.
                    list.add((JSONObject) object);
                }
                mItemAdapter.setNewData(list);
            }
        });
    }
}
