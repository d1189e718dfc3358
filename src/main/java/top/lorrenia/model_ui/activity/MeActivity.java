/*
 * Profile screen. initData wires buttons for the two web pages, logout, the share list, the apply
 * screen and invite-code binding, then shows ads through ADUtils and asks mPresenter for the user
 * info. getUserAppInfo caches that result in mUserInfoData and fills the avatar, nickname, team
 * and balance views. Invite binding depends on that cache: until it is set, taps on the team code
 * or the input icon do nothing.
 */
package top.lorrenia.model_ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.RoundingMode;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.privacy.WebCusActivity;

public class MeActivity extends GameBaseActivity {
    private TextView mTvTeamCode;
    private JSONObject mUserInfoData;
    private CircleImageView mIvAvatar;
    private TextView mTvNameId;
    private TextView mTvCoin;
    private TextView mTvMoney;

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());
        // This entry opens the URL stored under userXieYiUrl, clYSZC the one under webYinShiUrl.
        findViewById(R.id.clYHXY).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", SPUtils.getInstance().getString("userXieYiUrl"));
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });
        findViewById(R.id.clYSZC).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", SPUtils.getInstance().getString("webYinShiUrl"));
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });
        findViewById(R.id.ivLogout).setOnClickListener(view -> {
            // Clears every stored preference and the in-memory token and userId before closing.
            SPUtils.getInstance().clear();
            TAPPCont.token = "";
            TAPPCont.userId = "";
            finish();
        });

        findViewById(R.id.ivShare).setOnClickListener(view -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });

        findViewById(R.id.toShare2).setOnClickListener(view -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });
        findViewById(R.id.ivToApply).setOnClickListener(view -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });
        // Kept as a field because getUserAppInfo writes the team line into it.
        mTvTeamCode = findViewById(R.id.tvTeamCode);

        findViewById(R.id.tvTeamCode).setOnClickListener(view -> {
            inputInvCode();
        });

        findViewById(R.id.ivInputCode).setOnClickListener(view -> {
            inputInvCode();
        });
        //打开广告
        ViewGroup flAd = findViewById(R.id.flAd);
        new ADUtils().showBanner(flAd);
        mIvAvatar = findViewById(R.id.ivAvatar);
        mTvNameId = findViewById(R.id.tvNameId);
        mTvCoin = findViewById(R.id.tvCanBalance);
        mTvMoney = findViewById(R.id.totalBalance);
        TextView tvBindNum = findViewById(R.id.tvBindNum);
        TextView tvBindName = findViewById(R.id.tvBindName);
        // All views that getUserAppInfo fills are assigned above, before this request is sent.
        mPresenter.getUserInfo();


        new ADUtils().showChaPing();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_me;
    }

    @Override
    public void getUserAppInfo(JSONObject res) {
        super.getUserAppInfo(res);
        mUserInfoData = res;
        Glide.with(this).load(mUserInfoData.getStr("avatar")).into(mIvAvatar);
        String nickName = mUserInfoData.getStr("nickName");
        mTvNameId.setText(nickName);
        String parentId = mUserInfoData.getStr("parentId");
        // A blank or missing parentId shows a dash instead of a team id.
        if (StrUtil.isNotBlank(parentId))
            mTvTeamCode.setText("所属团队:" + parentId);
        else
            mTvTeamCode.setText("所属团队:-");

        String userCoin = mUserInfoData.getStr("userCoin");
        // Converts coins to yuan at 0.0001 each and truncates to three decimals. For example,
        // 12345 coins becomes 1.2345, which is shown as 1.234.
        String totalBalance = NumberUtil.mul(userCoin, "0.0001").setScale(3, RoundingMode.DOWN).toString();

        mTvCoin.setText(userCoin);
        mTvMoney.setText(totalBalance + "元");
    }


    private void inputInvCode() {
        // Taps are ignored until getUserAppInfo has set mUserInfoData.
        if (mUserInfoData != null) {
            DialogBindInv dialog = new DialogBindInv(MeActivity.this);
            dialog.setOnBind((invCode) -> {
                // Passes the code entered in the dialog to the presenter's bindInv.
                mPresenter.bindInv(invCode);
            });

            dialog.show();
        }
    }
}
