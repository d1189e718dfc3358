/*
 * Builds the profile screen: initRootData wires the tappable rows to activities, web pages and
 * dialogs, places banner and interstitial ads, then requests the user's profile through
 * AppPresenter. The profile response fills the avatar, the name line, the team label and the
 * balances. It is also kept in mUserInfoData, which gates the invite-code dialog opened by
 * inputInvCode. Logout wipes stored preferences and the static session fields in TAPPCont before
 * it closes every activity.
 */
package top.lorrenia.model_multui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.RoundingMode;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.IncomeListActivity;
import top.lorrenia.model_multui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_ui.activity.MeTeamV2Activity;
import top.lorrenia.model_ui.activity.ToCallMeActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.model_ui.dialog.DialogTipXinxi;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.privacy.WebCusActivity;

public class MineFragment extends SuperBaseFragment {

    private CircleImageView mIvAvatar;
    private TextView mTvNameId;
    private AppPresenter mPresenter;
    private TextView mTvCoin;
    private TextView mTvMoney;
    private TextView mTvTeamCode;
    private TextView mTvBindNum;
    /**
     * Last profile body from getUserInfo; it stays null until that request succeeds, and
     * inputInvCode does nothing while it is null.
     */
    private JSONObject mUserInfoData;

    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        // Both agreement rows send WebCusActivity a URL read from SPUtils under its own key,
        // passed through the "url" bundle extra.
        rootView.findViewById(R.id.clYHXY).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", SPUtils.getInstance().getString("userXieYiUrl"));
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });
        rootView.findViewById(R.id.toChat).setOnClickListener(v -> {
            ActivityUtils.startActivity(ToCallMeActivity.class);
        });
        rootView.findViewById(R.id.clYSZC).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", SPUtils.getInstance().getString("webYinShiUrl"));
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });
        rootView.findViewById(R.id.toNBill).setOnClickListener(v -> {
            ActivityUtils.startActivity(IncomeListActivity.class);
        });
        rootView.findViewById(R.id.ivLogout).setOnClickListener(view -> {
            // The confirmation dialog is attached to the top activity, not to this fragment's
            // host, and nothing is cleared unless the positive button is pressed.
            new MaterialDialog.Builder(ActivityUtils.getTopActivity())
                    .content("是否退出登录？")
                    .positiveText("是")
                    .onPositive((dialog, which) -> {
                        // Clears every value in the default SPUtils store, including the
                        // "userXieYiUrl" and "webYinShiUrl" read by the two agreement links above.
                        SPUtils.getInstance().clear();
                        // The in-memory token and userId are reset separately, because clearing
                        // preferences does not touch these static fields.
                        TAPPCont.token = "";
                        TAPPCont.userId = "";
                        ActivityUtils.finishAllActivities();
                    })
                    .negativeText("否")
                    .show();
        });
        rootView.findViewById(R.id.ivShare).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeTeamV2Activity.class);
        });
        rootView.findViewById(R.id.toShare2).setOnClickListener(v -> {
            DialogTipXinxi dialog = new DialogTipXinxi(getActivity());
            // The dialog's tvBind button opens ShareInfoListActivity and dismisses the dialog; the
            // dialog text itself only points the user to support.
            dialog.bindErr("如何升级代理，请联系客服")
                    .show(top.lorrenia.model_ui.R.id.tvBind, view -> {
                ActivityUtils.startActivity(ShareInfoListActivity.class);
                dialog.dismiss();
            });

        });
        rootView.findViewById(R.id.toTeam).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeTeamV2Activity.class);
        });
        rootView.findViewById(R.id.ivToApply).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });
        // The team code view is kept as a field and is also clickable; it and ivInputCode both go
        // through inputInvCode, so neither opens a dialog before the profile has loaded.
        mTvTeamCode = rootView.findViewById(R.id.tvTeamCode);
        rootView.findViewById(R.id.tvTeamCode).setOnClickListener(v -> {
            inputInvCode();
        });
        rootView.findViewById(R.id.ivInputCode).setOnClickListener(v -> {
            inputInvCode();
        });

        ViewGroup flAd = rootView.findViewById(R.id.flAd);
        new ADUtils().showBanner(flAd);
        new ADUtils().showChaPing();

        mIvAvatar = rootView.findViewById(R.id.ivAvatar);
        mTvNameId = rootView.findViewById(R.id.tvNameId);
        mTvCoin = rootView.findViewById(R.id.tvCanBalance);
        mTvMoney = rootView.findViewById(R.id.totalBalance);
        mTvBindNum = rootView.findViewById(R.id.tvBindNum);
        TextView tvBindName = rootView.findViewById(R.id.tvBindName);
        // Unlike inputInvCode, this dialog opens even before the profile has loaded, and it binds
        // through a new AppPresenter instead of mPresenter.
        mTvBindNum.setOnClickListener(view -> {
            new DialogBindInv(ActivityUtils.getTopActivity())
                    .setOnBind(invCode -> {
                        new AppPresenter().bindInv(invCode);
                    })
                    .show();
        });
        mPresenter = new AppPresenter();
        // Runs once per initRootData call; nothing else in this class requests the profile again,
        // so the figures stay as loaded until the view is rebuilt.
        mPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mUserInfoData = body;
                Glide.with(getActivity()).load(mUserInfoData.getStr("avatar"))
                        .into(mIvAvatar);

                String nickName = mUserInfoData.getStr("nickName");
                // The ID shown comes from the static TAPPCont.userId, not from the response body.
                mTvNameId.setText(nickName + " ID:" + TAPPCont.userId);
                String parentId = mUserInfoData.getStr("parentId");
                // With no parent the label shows a dash and, if TAPPCont.channel holds a code, the
                // account is bound to that channel automatically; the label is not refreshed after
                // that bind.
                if (StrUtil.isNotBlank(parentId)) {
                    mTvBindNum.setText("所属团队:" + parentId);
                } else {
                    mTvBindNum.setText("绑定上级:-");
                    if (StrUtil.isNotBlank(TAPPCont.channel)) {
                        new AppPresenter().bindInv(TAPPCont.channel);
                    }
                }
                String userCoin = mUserInfoData.getStr("userCoin");
                // userCoin is read as a decimal string and multiplied by 0.0001, then truncated to
                // two places, e.g. "123456" gives 12.3456, shown as "12.34元".
                String totalBalance = NumberUtil.mul(userCoin, "0.0001").setScale(2, RoundingMode.DOWN).toString();
                // Multiplying by "1" only turns the string into a BigDecimal so it can be
                // truncated, e.g. "123456" shows as "123456.00".
                mTvCoin.setText(NumberUtil.mul(userCoin, "1").setScale(2, RoundingMode.DOWN).toString());
                mTvMoney.setText(totalBalance + "元");
            }
        });
        new ADUtils().showChaPing();
    }

    /**
     * Binds through the shared mPresenter; the team and bind labels are not updated after the
     * call.
     */
    private void inputInvCode() {
        if (mUserInfoData != null) {
            new DialogBindInv(getActivity())
                    .setOnBind(invCode -> mPresenter.bindInv(invCode))
                    .show();
        }

    }


    public void getUserAppInfo(JSONObject respData) {

    }


}
