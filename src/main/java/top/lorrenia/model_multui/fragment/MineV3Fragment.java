/*
 * Shows the signed-in user's profile page. initRootData wires the tap targets to activities and
 * dialogs, binds the view fields and creates the presenter. getUserInfo then fills the views from
 * two presenter requests, and it runs again on pull-to-refresh and each time the fragment is
 * shown, so the labels follow the server. The user-info response is kept in mUserInfoData, which
 * the copy and invite-code handlers read and which stays null until the first successful response.
 * Coin amounts from the server are multiplied by 0.0001 and shown with two decimals followed by 元.
 */
package top.lorrenia.model_multui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;

import java.math.RoundingMode;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.IncomeListActivity;
import top.lorrenia.model_multui.activity.MeToApplyActivity;
import top.lorrenia.model_multui.activity.ToShareActivity;
import top.lorrenia.model_ui.activity.MeTeamV2Activity;
import top.lorrenia.model_ui.activity.ToCallMeActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.model_ui.dialog.DialogBindUserWx;
import top.lorrenia.model_ui.dialog.DialogTipXinxi;
import top.lorrenia.model_ui.presenter.AppPresenter;

public class MineV3Fragment extends SuperBaseFragment {
    private ImageView mIvAvatar;
    private AppPresenter mPresenter;
    private TextView mTvName;
    private TextView mTvNameId;
    /**
     * Last user-info body received; it is replaced on every successful refresh, and both readers
     * outside getUserInfo check it for null first.
     */
    private JSONObject mUserInfoData;
    private TextView mTvTeamNum;
    private TextView mTvMoney;
    private TextView mDayCoin;
    private TextView mWeekCoin;
    private TextView mAllCoin;

    @Override
    public int initLayout() {
        return R.layout.fragment_mine_v3;
    }

    @Override
    public void refreshStart() {
        super.refreshStart();
        getUserInfo();
    }

    @Override
    public void initRootData(View root) {
        super.initRootData(root);
        new ADUtils().showBanner(root.findViewById(R.id.flBanner));
        new ADUtils().showXinXi(root.findViewById(R.id.adViewNative));
        root.findViewById(R.id.tvToApply1).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });
        root.findViewById(R.id.tvOrder0).setOnClickListener(v -> {
            inputUserWx();
        });
        root.findViewById(R.id.tvOrder1).setOnClickListener(v -> {
            // user info not loaded yet
            if (mUserInfoData == null) {
                return;
            }
            // Copies the parentUserWx value to the clipboard; a blank value shows an error tip
            // instead and leaves the clipboard untouched.
            String parentUserWx = mUserInfoData.getStr("parentUserWx");
            if (StrUtil.isBlank(parentUserWx)) {
                new DialogTipXinxi(root.getContext()).bindErr("师傅未设置微信号").show();
                return;
            }
            ClipboardManager clipboardManager = (ClipboardManager) ActivityUtils.getTopActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", parentUserWx));
            new DialogTipXinxi(root.getContext()).bindErr("复制成功").show();
        });
        root.findViewById(R.id.tvOrder2).setOnClickListener(v -> {
            ActivityUtils.startActivity(ToCallMeActivity.class);
        });
        root.findViewById(R.id.tvOrder4).setOnClickListener(v -> {
            ActivityUtils.startActivity(ToShareActivity.class);
        });
        root.findViewById(R.id.ivToShareNew).setOnClickListener(v -> {
            ActivityUtils.startActivity(ToShareActivity.class);
        });
        root.findViewById(R.id.tvOrder5).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeTeamV2Activity.class);
        });
        root.findViewById(R.id.tvOrder3).setOnClickListener(v -> {
            ActivityUtils.startActivity(IncomeListActivity.class);
        });
        // The team label doubles as the entry point for binding an invite code.
        root.findViewById(R.id.tvTeamNum).setOnClickListener(v -> {
            inputInvCode();
        });
        TextView tvVersion = root.findViewById(R.id.tvVersion);
        mTvMoney = root.findViewById(R.id.tvMoney);
        mTvTeamNum = root.findViewById(R.id.tvTeamNum);
        mTvName = root.findViewById(R.id.tvName);
        mTvNameId = root.findViewById(R.id.tvNameId);
        mDayCoin = root.findViewById(R.id.dayCoin);
        mWeekCoin = root.findViewById(R.id.weekCoin);
        mAllCoin = root.findViewById(R.id.allCoin);
        mIvAvatar = root.findViewById(R.id.ivAvatar);
        tvVersion.setText("版本号：" + AppUtils.getAppVersionName());
        // getUserInfo dereferences mPresenter, so it must be created before the first load below.
        mPresenter = new AppPresenter();
        getUserInfo();
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        getUserInfo();
    }

    /**
     * Sends two independent requests, one for the profile and one for coin totals; their callbacks
     * update separate views, so they may finish in either order. Only the profile callback ends
     * the pull-to-refresh animation, so a failed profile request leaves the refresh indicator
     * running.
     */
    private void getUserInfo() {
        mPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mSmartRefreshLayout.finishRefresh();
                mUserInfoData = body;
                Glide.with(ActivityUtils.getTopActivity()).load(mUserInfoData.getStr("avatar")).into(mIvAvatar);
                String userName = mUserInfoData.getStr("nickName");
                mTvName.setText(userName);
                // The ID comes from TAPPCont.userId, not from the response body.
                mTvNameId.setText(" ID:" + TAPPCont.userId);
                String parentId = mUserInfoData.getStr("parentId");
                // A user with a parent shows the parent's id. Otherwise the label shows
                // TAPPCont.channel, and a non-blank channel is also bound as the invite code
                // through a fresh presenter whose outcome is not observed.
                if (StrUtil.isNotBlank(parentId)) {
                    mTvTeamNum.setText("隶属:" + parentId);
                } else {
                    mTvTeamNum.setText("隶属:" + TAPPCont.channel);
                    if (StrUtil.isNotBlank(TAPPCont.channel)) {
                        new AppPresenter().bindInv(TAPPCont.channel);
                    }
                }
                // The balance is truncated, not rounded: userCoin 12345 becomes 1.2345 and shows
                // as 1.23元, and 19999 becomes 1.9999 and shows as 1.99元.
                String userCoin = NumberUtil.mul(mUserInfoData.getStr("userCoin"), "0.0001").setScale(2, RoundingMode.DOWN).toString();
                mTvMoney.setText(userCoin + "元");
                // The userwx value is cached in shared preferences under the key "userwx" on each
                // successful load.
                SPUtils.getInstance().put("userwx", mUserInfoData.getStr("userwx"));
            }
        });
        mPresenter.selectUserCoinNowWeekTotal(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                // Unlike the balance, these totals round half up: todayCoin 12355 becomes 1.2355
                // and shows as 1.24, where the balance code would show 1.23.
                String todayCoin = NumberUtil.mul("0.0001", body.getStr("todayCoin")).setScale(2, RoundingMode.HALF_UP).toString();
                String weekCoin = NumberUtil.mul("0.0001", body.getStr("weekCoin")).setScale(2, RoundingMode.HALF_UP).toString();
                String totalCoin = NumberUtil.mul("0.0001", body.getStr("totalCoin")).setScale(2, RoundingMode.HALF_UP).toString();
                // Each label is a caption line followed by a bold black amount line; the true flag
                // makes the 13 in setFontSize a dp value.
                SpanUtils.with(mDayCoin).append("今日收益\n").append(todayCoin + "元").setBold().setFontSize(13, true).setForegroundColor(Color.parseColor("#000000")).create();
                SpanUtils.with(mWeekCoin).append("本周收益\n").append(weekCoin + "元").setBold().setFontSize(13, true).setForegroundColor(Color.parseColor("#000000")).create();
                SpanUtils.with(mAllCoin).append("累计收益\n").append(totalCoin + "元").setBold().setFontSize(13, true).setForegroundColor(Color.parseColor("#000000")).create();
            }
        });
    }

    /**
     * Opens the dialog for entering the user's Wx value and sends it with bindUserWx. The success
     * callback only runs the base handling, so the page labels and the cached userwx are not
     * updated here.
     */
    private void inputUserWx() {
        new DialogBindUserWx(getActivity()).setOnBind(userWx -> {
            mPresenter.bindUserWx(userWx, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject body) {
                    super.onSuccessBody(body);
                }
            });
        }).show();
    }

    /**
     * Does nothing before user info has loaded. Once the dialog reports a code, the label shows it
     * at once, without waiting for any server reply to bindInv.
     */
    private void inputInvCode() {
        if (mUserInfoData != null) {
            new DialogBindInv(getActivity()).setOnBind(invCode -> {
                mPresenter.bindInv(invCode);
                mTvTeamNum.setText("隶属:" + invCode);
            }).show();
        }
    }
}
