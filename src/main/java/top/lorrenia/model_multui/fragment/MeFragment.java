/*
 * Shows the user centre: it binds navigation tiles and refreshes the balance and profile from the
 * two JmGamePresenter calls in getUserInfo. That refresh runs when the view is built, whenever the
 * fragment becomes visible, and on pull-to-refresh. The balance callback is the one that ends the
 * refresh animation.
 */
package top.lorrenia.model_multui.fragment;

import android.view.View;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

import java.math.RoundingMode;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.GetOrderListActivity;
import top.lorrenia.model_multui.activity.MeTeamActivity;
import top.lorrenia.model_multui.activity.SettingActivity;
import top.lorrenia.model_multui.activity.VideoCollectActivity;
import top.lorrenia.model_multui.activity.VideoHisActivity;
import top.lorrenia.model_multui.activity.VipActivity;
import top.lorrenia.model_multui.databinding.FragmentMeBinding;
import top.lorrenia.model_ui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JmGamePresenter;

/**
 * 用户中心
 */
public class MeFragment extends SuperBaseFragment {
    private FragmentMeBinding mBind;
    private JmGamePresenter mPresenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_me;
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        mBind = FragmentMeBinding.bind(view);
        // The ad banner is requested once, when the view is built, and is not reloaded when the
        // fragment is shown again.
        new ADUtils().showBanner(mBind.flContainer);
        mBind.clToShare.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });
        mBind.ivInputAddress.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(VideoHisActivity.class);
        });
        // mPresenter is created before getUserInfo is called, because both presenter calls there
        // use it.
        mPresenter = new JmGamePresenter();
        getUserInfo();
        mBind.toGetOrder.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(GetOrderListActivity.class);
        });
        mBind.tvTOApply1.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });
        mBind.toMoney.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(MeTeamActivity.class);
        });
        mBind.ivLogout.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(VideoCollectActivity.class);
        });
        mBind.ivSet.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(SettingActivity.class);
        });
    }


    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        LogUtils.e("0-");
        getUserInfo();
    }

    private void getUserInfo() {
        mPresenter.getCash(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                String yuBalance = body.getStr("yu_balance");
                // yu_balance is scaled by 0.01 and rounded half-up to two places; for example
                // "12345" becomes "123.45" and "5" becomes "0.05".
                String balance = NumberUtil.mul(yuBalance, "0.01").setScale(2, RoundingMode.HALF_UP).toString();
                mBind.tvTipMoney.setText(balance);

                // Only the cash response ends pull-to-refresh; the profile response does not
                // affect it.
                mSmartRefreshLayout.finishRefresh();
            }
        });
        mPresenter.getUserAppInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                System.out.println(body);
                mBind.tvName.setText(body.getStr("user_name"));
                mBind.tvPhone.setText("ID:" + body.getStr("id"));
                mBind.tvLevel.setText("会员等级：" + body.getStr("agent_level_name"));
                mBind.tvNum3.setText("团队总数：" + body.getStr("teamnumber") + "人");
                String precommendCode = body.getStr("precommend_code");
                // The team line changes only when a code is present; otherwise the label keeps
                // whatever text it had before.
                if (StrUtil.isNotBlank(precommendCode)) {
                    mBind.tvNum1.setText("所属团队:" + precommendCode);
                }
                GlideUtils.init().bindPic(mBind.ivAvatar, body.getStr("avatar"));
                // The VIP listener is set again on every profile response, replacing the one from
                // the previous refresh.
                mBind.tvLookVip.setOnClickListener(view -> ActivityUtils.startActivity(VipActivity.class));
            }
        });
    }

    @Override
    public void refreshStart() {
        // Pull-to-refresh reruns both requests, and the cash callback then ends the refresh.
        getUserInfo();
    }
}
