/*
 * Builds the second profile screen and keeps it current: initRootData sets up ads, click targets
 * and view fields, creates mPresenter and loads data, and refreshStart and onShowFragment run the
 * same load again. getUserInfo sends two independent requests, one for the profile (avatar, name,
 * affiliation, withdrawable balance) and one for today's, this week's and total earnings. Both
 * convert coin counts to yuan at 10000 coins per yuan. The profile body is cached in
 * mUserInfoData, which the copy-parent-WeChat and invite-code actions read, and which gates the
 * invite-code dialog.
 */
package top.lorrenia.model_multui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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

public class MineV2Fragment extends SuperBaseFragment {

    private TextView mWeekCoin;
    private TextView mAllCoin;
    private TextView mDayCoin;
    private TextView mTvMoney;
    private TextView mTvTeamNum;
    private TextView mTvName;
    private ImageView mIvAvatar;
    private TextView mTvNameId;
    private AppPresenter mPresenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_mine_v2;
    }


    /**
     * Pull-to-refresh reloads both requests; the spinner is stopped in the profile callback, not
     * in the earnings one.
     */
    @Override
    public void refreshStart() {
        super.refreshStart();
        getUserInfo();
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);


        ViewGroup flBanner = rootView.findViewById(R.id.flBanner);
        new ADUtils().showBanner(flBanner);

        new ADUtils().showXinXi(rootView.findViewById(R.id.adViewNative));
        rootView.findViewById(R.id.tvToApply1).setOnClickListener(view -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });

        rootView.findViewById(R.id.tvOrder0).setOnClickListener(view -> {
            inputUserWx();
        });
        rootView.findViewById(R.id.tvOrder1).setOnClickListener(view -> {
            // user info not loaded yet
            if (mUserInfoData == null) {
                return;
            }
            // The parent's WeChat ID comes from the cached profile, so it can be out of date until
            // the next reload.
            String parentUserWx = mUserInfoData.getStr("parentUserWx");
            if (StrUtil.isBlank(parentUserWx)) {
                new DialogTipXinxi(rootView.getContext()).bindErr("师傅未设置微信号").show();
            } else {
                // Uses the top activity's clipboard service; the plain-text clip label is not
                // shown to the user.
                ClipboardManager clipboard = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", parentUserWx);
                clipboard.setPrimaryClip(clipData);
                new DialogTipXinxi(rootView.getContext()).bindErr("复制成功").show();
            }
        });
        rootView.findViewById(R.id.tvOrder2).setOnClickListener(view -> {
            ActivityUtils.startActivity(ToCallMeActivity.class);
        });
        rootView.findViewById(R.id.tvOrder4).setOnClickListener(view -> {
            ActivityUtils.startActivity(ToShareActivity.class);
        });

        rootView.findViewById(R.id.ivToShareNew).setOnClickListener(view -> {
            ActivityUtils.startActivity(ToShareActivity.class);
        });

        rootView.findViewById(R.id.tvOrder5).setOnClickListener(view -> {
            ActivityUtils.startActivity(MeTeamV2Activity.class);
        });
        rootView.findViewById(R.id.tvOrder3).setOnClickListener(view -> {
            ActivityUtils.startActivity(IncomeListActivity.class);
        });
        // Tapping the affiliation label opens the invite-code dialog, but only once the profile
        // has loaded.
        rootView.findViewById(R.id.tvTeamNum).setOnClickListener(view -> {
            inputInvCode();
        });
        TextView tvVersion = rootView.findViewById(R.id.tvVersion);
        mTvMoney = rootView.findViewById(R.id.tvMoney);
        mTvTeamNum = rootView.findViewById(R.id.tvTeamNum);

        mTvName = rootView.findViewById(R.id.tvName);
        mTvNameId = rootView.findViewById(R.id.tvNameId);

        mDayCoin = rootView.findViewById(R.id.dayCoin);
        mWeekCoin = rootView.findViewById(R.id.weekCoin);
        mAllCoin = rootView.findViewById(R.id.allCoin);

        mIvAvatar = rootView.findViewById(R.id.ivAvatar);

        String appVersionName = AppUtils.getAppVersionName();
        // The version string comes from the installed package, not from the server.
        tvVersion.setText("版本号：" + appVersionName);

        // mPresenter must be set before any getUserInfo call, including those from refreshStart
        // and onShowFragment, since getUserInfo dereferences it without a check.
        mPresenter = new AppPresenter();
        getUserInfo();
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        getUserInfo();
    }

    /**
     * The two requests are not chained, so their responses may arrive in either order; each
     * callback writes only to its own views, which keeps the order from mattering.
     */
    private void getUserInfo() {
        mPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {

            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                // mSmartRefreshLayout is inherited from SuperBaseFragment; here it is ended only
                // when the profile request succeeds.
                mSmartRefreshLayout.finishRefresh();
                mUserInfoData = body;
                // Glide is bound to the current top activity rather than to this fragment.
                Glide.with(ActivityUtils.getTopActivity()).load(mUserInfoData.getStr("avatar")).into(mIvAvatar);

                String nickName = mUserInfoData.getStr("nickName");
                mTvName.setText(nickName);
                mTvNameId.setText(" ID:" + TAPPCont.userId);
                String parentId = mUserInfoData.getStr("parentId");
                if (StrUtil.isNotBlank(parentId)) {
                    mTvTeamNum.setText("隶属:" + parentId);
                } else {
                    //自动绑定
                    mTvTeamNum.setText("隶属:" + TAPPCont.channel);
                    if (StrUtil.isNotBlank(TAPPCont.channel)) {
                        new AppPresenter().bindInv(TAPPCont.channel);
                    }
                }
                // 可提现 元
                String userCoin = mUserInfoData.getStr("userCoin");
                // Truncated, not rounded: a userCoin of "12355" gives 1.2355 and shows as "1.23元".
                String totalBalance = NumberUtil.mul(userCoin, "0.0001").setScale(2, RoundingMode.DOWN).toString();
                mTvMoney.setText(totalBalance + "元");

                // Stores the user's own WeChat ID in SPUtils under "userwx", where other screens
                // can read it.
                SPUtils.getInstance().put("userwx", mUserInfoData.getStr("userwx"));
            }
        });

        mPresenter.selectUserCoinNowWeekTotal(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);

                // Earnings are rounded half-up, unlike the truncated balance: "12355" gives 1.2355
                // and shows as "1.24元", while "12345" shows as "1.23元".
                String todayCoin = NumberUtil.mul("0.0001", body.getStr("todayCoin")).setScale(2, RoundingMode.HALF_UP).toString();
                String weekCoin = NumberUtil.mul("0.0001", body.getStr("weekCoin")).setScale(2, RoundingMode.HALF_UP).toString();
                String totalCoin = NumberUtil.mul("0.0001", body.getStr("totalCoin")).setScale(2, RoundingMode.HALF_UP).toString();

                // Each earnings view gets a plain label line, then the amount on a second line in
                // bold, black, 13sp text.
                SpanUtils.with(mDayCoin).append("今日收益\n")
                        .append(todayCoin + "元").setBold().setFontSize(13, true).setForegroundColor(Color.parseColor("#000000"))
                        .create();
                SpanUtils.with(mWeekCoin).append("本周收益\n")
                        .append(weekCoin + "元").setBold().setFontSize(13, true).setForegroundColor(Color.parseColor("#000000"))
                        .create();
                SpanUtils.with(mAllCoin).append("累计收益\n")
                        .append(totalCoin + "元").setBold().setFontSize(13, true).setForegroundColor(Color.parseColor("#000000"))
                        .create();


            }
        });
    }

    /**
     * Sends the WeChat ID entered in the dialog; the success callback adds nothing beyond the base
     * handling, so mUserInfoData and the "userwx" preference keep their old values until the next
     * reload.
     */
    private void inputUserWx() {
        new DialogBindUserWx(getActivity())
                .setOnBind(userWx -> mPresenter.bindUserWx(userWx, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject body) {
                        super.onSuccessBody(body);


                    }
                }))
                .show();
    }

    /**
     * Null until the profile request first succeeds; the tvOrder1 handler and inputInvCode both
     * check for null before use.
     */
    private JSONObject mUserInfoData;

    private void inputInvCode() {
        if (mUserInfoData != null) {
            new DialogBindInv(getActivity())
                    .setOnBind(invCode -> {
                        mPresenter.bindInv(invCode);
                        // The affiliation label is set as soon as the bind request is sent,
                        // without waiting for its response; the next reload replaces it with the
                        // server's parentId.
                        mTvTeamNum.setText("隶属:" + invCode);
                    })
                    .show();
        }
    }


}
