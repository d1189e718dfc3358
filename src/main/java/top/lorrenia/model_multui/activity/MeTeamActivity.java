/*
 * Shows the user's team as a list. The adapter is created empty, and JmGamePresenter.teamList then
 * fetches the members. The reply's data array is turned into JSONObject rows and handed to the
 * adapter in one go.
 */
package top.lorrenia.model_multui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.adapter.TeamV2Adapter;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JmGamePresenter;

/**
 * 我的团队
 **/
public class MeTeamActivity extends BaseActivity {
    private TeamV2Adapter mItemAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public void initData() {
        initToolBar(superRootView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null data list leaves the adapter with no rows until the reply arrives.
        mItemAdapter = new TeamV2Adapter(R.layout.adapter_team_v3, null);
        recyclerView.setAdapter(mItemAdapter);
        new JmGamePresenter().teamList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccess(String body) {
                LogUtils.e("asdasasdasda");
                JSONArray list = JSONUtil.parseObj(body).getJSONArray("data");
                ArrayList<JSONObject> adapterList = new ArrayList<>();
                // Each element goes through JSONUtil.parseObj, so every row the adapter gets is a
                // JSONObject.
                for (Object o : list) {
                    adapterList.add(JSONUtil.parseObj(o));
                }
                // setNewData replaces the rows as a whole, so a second reply would not append to
                // the first.
                mItemAdapter.setNewData(adapterList);
            }
        });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_me_team;
    }

    @Override
    public String toolTitle() {
        return "我的团队";
    }
}
