/*
 * Team screen. initData sets up the member list and asks mPresenter for the team list. Separately,
 * it fetches user info through a new JpGamePresenter, whose callback fills the avatar, nickname,
 * whole-number coin count, direct-invite and team counts, and the parent id. teamList replaces the
 * adapter rows with the entries of the body's list array. Tapping the team code opens the invite
 * dialog and passes the entered code to mPresenter.bindInv.
 */
package top.lorrenia.model_ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.adapter.TeamV2Adapter;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class MeTeamV2Activity extends GameBaseActivity {
    private RecyclerView mRecyclerViewItem;
    private TeamV2Adapter mItemAdapter;
    /**
     * Holds the latest user-info body; only the info callback reads it.
     */
    private JSONObject mData;

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        mRecyclerViewItem = findViewById(R.id.recyclerViewItem);
        mRecyclerViewItem.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; teamList fills it later.
        mItemAdapter = new TeamV2Adapter(R.layout.adapter_team_v2, null);
        mRecyclerViewItem.setAdapter(mItemAdapter);
        mPresenter.teamList();

        JpGamePresenter jpGamePresenter = new JpGamePresenter();
        jpGamePresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mData = body;
                CircleImageView ivAvatar = findViewById(R.id.ivAvatar);
                TextView tvNameId = findViewById(R.id.tvNameId);
                TextView tvMeCoin = findViewById(R.id.tvMeCoin);
                TextView tvTeamInvNum = findViewById(R.id.tvTeamInvNum);
                TextView tvTeamNum = findViewById(R.id.tvTeamNum);
                tvNameId.setText(mData.getStr("nickName"));
                // Multiplying by 1 and then scaling to 0 with HALF_UP rounds the coin string to a
                // whole number. For example, 12.5 becomes 13 and 12.4 becomes 12.
                String coin = NumberUtil.mul(mData.getStr("userCoin"), "1").setScale(0, RoundingMode.HALF_UP).toString();
                tvMeCoin.setText(coin);
                tvTeamInvNum.setText("直推人数：" + mData.getStr("userCount"));
                tvTeamNum.setText("团队人数：" + mData.getStr("teamCount"));
                Glide.with(MeTeamV2Activity.this).load(mData.getStr("avatar")).into(ivAvatar);
                TextView tvTeamCode = findViewById(R.id.tvTeamCode);
                String parentId = mData.getStr("parentId");
                // A blank or missing parentId shows a dash.
                if (StrUtil.isNotBlank(parentId))
                    tvTeamCode.setText("隶属:" + parentId);
                else {
                    tvTeamCode.setText("隶属:-");
                }
            }
        });

        findViewById(R.id.tvTeamCode).setOnClickListener(view -> {
            // Unlike the profile screen, this dialog opens even before the user info has loaded.
            new DialogBindInv(this).setOnBind((invCode) -> {
                mPresenter.bindInv(invCode);
            }).show();
        });
    }

    @Override
    public void teamList(JSONObject body) {
        final JSONArray jsonListData = body.getJSONArray("list");
        List<JSONObject> list = new ArrayList<>();
        for (Object object : jsonListData) {
            // JSONUtil.parseObj turns each element into a JSONObject, so it accepts JSON text as
            // well as objects, where a plain cast would only accept objects.
            list.add(JSONUtil.parseObj(object));
        }
        mItemAdapter.setNewData(list);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_me_team_v2;
    }
}
