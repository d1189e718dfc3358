/*
 * Shows the signed-in user's invite count and balance above a scrolling notice strip and a list of
 * games, where tapping a child view of a row opens GameSendDialog for that game. Both loads run in
 * initDataInfo, which is called from onResume and from onShowFragment, so the header and list are
 * requested again each time either fires. The header request is made only when TAPPCont.isLogin()
 * is true, but the game list is fetched either way. Server rows arrive as hutool JSONObjects and
 * go to the adapter unmapped.
 */
package top.lorrenia.model_multui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.IncomeListActivity;
import top.lorrenia.model_multui.adapter.GameAdapter;
import top.lorrenia.model_multui.adapter.NewSimpleNoticeMF;
import top.lorrenia.model_multui.dialog.GameSendDialog;
import top.lorrenia.model_ui.activity.MeTeamV2Activity;
import top.lorrenia.model_ui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class GameListFragment extends SuperBaseFragment {
    /**
     * Starts empty and is filled by setNewData when gameList returns.
     */
    private GameAdapter mAdapter;
    private JpGamePresenter mPresenter;
    private TextView mTvTodayIncome;
    private TextView mTvTotalNum;
    private RecyclerView mRecyclerViewGame;

    @Override
    public int initLayout() {
        return R.layout.fragment_game_list;
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        initDataInfo();
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        mPresenter = new JpGamePresenter();
        mTvTotalNum = rootView.findViewById(R.id.tvTotalNum);
        mTvTodayIncome = rootView.findViewById(R.id.tvTodayIncome);
        // The apply button and the balance text both open MeToApplyActivity; the bill button opens
        // IncomeListActivity and the invite count opens MeTeamV2Activity.
        rootView.findViewById(R.id.tvToApply).setOnClickListener(v -> ActivityUtils.startActivity(MeToApplyActivity.class));
        rootView.findViewById(R.id.tvToBill).setOnClickListener(v -> ActivityUtils.startActivity(IncomeListActivity.class));
        mTvTodayIncome.setOnClickListener(v -> ActivityUtils.startActivity(MeToApplyActivity.class));
        mTvTotalNum.setOnClickListener(v -> ActivityUtils.startActivity(MeTeamV2Activity.class));
        MarqueeView mqText = rootView.findViewById(R.id.mqText);
        // The marquee lines are a fixed list built here, not loaded from the server.
        List<String> data = new ArrayList<>();
        data.add("恭喜用户**36获得328.88金币");
        data.add("恭喜用户**68获得138.88金币");
        data.add("恭喜用户**09获得228.88金币");
        data.add("恭喜用户**13获得400.00金币");
        data.add("恭喜用户**46获得378.99金币");
        data.add("恭喜用户**58获得427.99金币");
        data.add("恭喜用户**37获得426.99金币");
        data.add("恭喜用户**11获得239.99金币");
        data.add("恭喜用户**64获得418.99金币");
        data.add("恭喜用户**58获得308.88金币");

        NewSimpleNoticeMF simpleMF = new NewSimpleNoticeMF(getContext());
        mqText.setMarqueeFactory(simpleMF);
        mqText.startFlipping();
        mqText.setAnimDuration(1500);
        simpleMF.setData(data);
        mRecyclerViewGame = rootView.findViewById(R.id.recyclerViewGame);
        mRecyclerViewGame.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GameAdapter(new ArrayList<>());
        mRecyclerViewGame.setAdapter(mAdapter);
        // Child clicks, not whole-row clicks, open the dialog; the clicked row's JSONObject
        // becomes the dialog's record and supplies its logId.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            JSONObject item = (JSONObject) adapter.getItem(position);
            new GameSendDialog(mActivity).clickId(item).show();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initDataInfo();
    }

    private void initDataInfo() {
        if (TAPPCont.isLogin()) {
            // This callback overrides only success; on failure the header keeps whatever text it
            // had.
            mPresenter.meIncomeAllTeam(new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject content) {
                    super.onSuccessBody(content);
                    String countUser = content.getStr("countUser");
                    String curCoin = content.getStr("curCoin");
                    // Each header cell is two lines: a fixed label, then the value in bold at
                    // 14dp.
                    SpanUtils.with(mTvTotalNum)
                            .append("邀请（人）\n")
                            .append(countUser)
                            .setBold()
                            .setFontSize(14, true)
                            .create();
                    SpanUtils.with(mTvTodayIncome)
                            .append("余额（元）\n")
                            .append(NumberUtil.mul(curCoin, "0.0001").setScale(3, RoundingMode.HALF_UP).toString())
                            .setBold()
                            .setFontSize(14, true)
                            .create();
                }
            });
        }
        // Runs whether or not the user is logged in, independently of the header request.
        getGameList();
    }

    private void getGameList() {
        mPresenter.gameList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject content) {
                super.onSuccessBody(content);
                // Every element of "list" is cast to JSONObject, so the array is expected to hold
                // objects only.
                JSONArray gameArray = content.getJSONArray("list");
                List<JSONObject> newList = new ArrayList<>();
                for (Object next : gameArray) {
                    newList.add((JSONObject) next);
                }
                // setNewData replaces the whole list rather than appending, so repeated refreshes
                // do not duplicate rows.
                mAdapter.setNewData(newList);
            }
        });
    }
}
