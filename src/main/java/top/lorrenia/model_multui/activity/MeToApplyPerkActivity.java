/*
 * Shows the perk-income version of the withdrawal screen: the user's income as cash, a
 * three-column grid of amount options, and a single WeChat apply button. The grid starts with six
 * fixed amounts from ¥2 to ¥100, and the server's amount list replaces them through setNewData
 * when it arrives. Selection lives in the beans' isSel flags, and the apply handler, attached only
 * in getUserAppInfo, rescans them into mSelBean before sending the perk request by logId. Unlike
 * the coin screen, there is no Alipay path and no coin-to-cash conversion.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.adapter.MoneySelAdapter;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.bean.MoneySelBean;
import top.lorrenia.model_ui.dialog.DialogTipXinxi;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class MeToApplyPerkActivity extends BaseActivity {
    private RecyclerView mRecyclerViewSel;
    private TextView mTvApplyTip;
    private TextView mTvCanBalance;
    private TextView mTvCallBackMoney;
    private TextView tvCoin;

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        //  初始化 recyclerView
        initSelAndListRecyclerView();
        //  申请记录
        findViewById(R.id.clApplyLog).setOnClickListener(v -> {
            ActivityUtils.startActivity(ApplyV2ListActivity.class);
        });

        //  可提现
        mTvCanBalance = findViewById(R.id.tvCanBalance);
        mTvCallBackMoney = findViewById(R.id.tvCallBackMoney);
        tvCoin = findViewById(R.id.tvCoin);

        ViewGroup adContainer = findViewById(R.id.flAd);

        //  获取用户信息
        mPresenter.getUserInfo();
        mAppPresenter = new AppPresenter();

        //  列表
        new JpGamePresenter().moneyConfigList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject parseObj) {
                super.onSuccessBody(parseObj);
                JSONArray jsonArray = parseObj.getJSONArray("list");
                List<MoneySelBean> moneySelBeanList = new ArrayList<>();
                for (Object jsonObject : jsonArray) {
                    JSONObject jsonObject1 = JSONUtil.parseObj(jsonObject);
                    String rewardName = jsonObject1.getStr("rewardName");
                    String logId = jsonObject1.getStr("logId");
                    moneySelBeanList.add(new MoneySelBean(rewardName, logId, false, jsonObject1.getStr("maxCoin")));
                }
                mAdapter.setNewData(moneySelBeanList);
            }
        });
        //  广告
        new ADUtils().showBanner(adContainer);
        new ADUtils().showChaPing();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_me_toapply_pert;
    }

    private MoneySelAdapter mAdapter;
    private MoneySelBean mSelBean;
    private AppPresenter mAppPresenter;

    private void initSelAndListRecyclerView() {
        mRecyclerViewSel = findViewById(R.id.recyclerViewSel);
        mTvApplyTip = findViewById(R.id.tvApplyTip);
        // The Java compiler rejects a local variable read before assignment, so these three colors
        // are assigned here though no line reads them.
        int blue = getResources().getColor(top.lorrenia.model_privacy.R.color.color1b);
        int tran = getResources().getColor(top.lorrenia.model_privacy.R.color.transparent);
        int zi = getResources().getColor(com.just.agentweb.R.color.white);
        String applyInfo = SPUtils.getInstance().getString("applyInfo");
        TextView tvApplyTip = findViewById(R.id.tvApplyTip);
        tvApplyTip.setText(applyInfo);
        //  规则
        mRecyclerViewSel.setLayoutManager(new GridLayoutManager(this, 3));
        List<MoneySelBean> moneySelBeanList = new ArrayList<>();
        // Preset options are shown until the server list arrives, and each starts unselected.
        MoneySelBean moneySelBean2 = new MoneySelBean("¥2", false);
        moneySelBeanList.add(moneySelBean2);

        MoneySelBean moneySelBean5 = new MoneySelBean("¥5", false);
        moneySelBeanList.add(moneySelBean5);

        MoneySelBean moneySelBean10 = new MoneySelBean("¥10", false);
        moneySelBeanList.add(moneySelBean10);

        MoneySelBean moneySelBean20 = new MoneySelBean("¥20", false);
        moneySelBeanList.add(moneySelBean20);

        MoneySelBean moneySelBean50 = new MoneySelBean("¥50", false);
        moneySelBeanList.add(moneySelBean50);

        MoneySelBean moneySelBean100 = new MoneySelBean("¥100", false);
        moneySelBeanList.add(moneySelBean100);

        mAdapter = new MoneySelAdapter(moneySelBeanList);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps at most one option selected, which the apply
                // handler depends on.
                for (MoneySelBean datum : mAdapter.getData()) {
                    datum.isSel = false;
                }
                MoneySelBean item = mAdapter.getItem(position);
                item.isSel = true;
                mAdapter.notifyDataSetChanged();
                // For the "全部" option, the balance text loses its "¥" and gains "元", so "¥3.45" is
                // shown as "3.45元".
                if (item.money.equals("全部")) {
                    String replace = mTvCanBalance.getText().toString().replace("¥", "") + "元";
                    mTvCallBackMoney.setText(replace);
                } else {
                    mTvCallBackMoney.setText(item.money);
                }
            }
        });
        mRecyclerViewSel.setAdapter(mAdapter);
    }

    @Override
    public void getUserAppInfo(JSONObject parseObj) {
        super.getUserAppInfo(parseObj);
        String userIncome = parseObj.getStr("userIncome");
        // userIncome is already in yuan and is truncated, not rounded, to two decimals, so "3.456"
        // shows as "¥3.45".
        String moneys = NumberUtil.mul(userIncome, "1").setScale(2, RoundingMode.DOWN).toString();
        mTvCanBalance.setText("¥" + moneys);
        //  申请
        findViewById(R.id.ivToApply).setOnClickListener(v -> {
            mSelBean = null;
            // If no bean is flagged, mSelBean stays null and an error dialog replaces the request.
            for (MoneySelBean datum : mAdapter.getData()) {
                if (datum.isSel) {
                    mSelBean = datum;
                }
            }
            if (mSelBean == null) {
                new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("请选择提现金额")
                        .show();
                return;
            }
            //  先申请又微信
            wxApply();
        });
    }

    //  wx
    private void wxApply() {
        // A blank logId shows an error dialog. Otherwise the perk WeChat request is sent from the
        // callback passed to getAliSafeToken.
        String logId = mSelBean.logId;
        if (StrUtil.isNotBlank(logId)) {
            UpGameApp.getAliSafeToken(1, () -> {
                mPresenter.toApplyIdWxPerk(logId);
            });
        } else {
            new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("服务端异常，请稍后重试").show();

        }
    }

    //  微信申请
    private void authHfbfApply() {
        AppPresenter presenter = new AppPresenter();
        //  判断是否开启支付或者是否授权
        presenter.authHhBfV2(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject parseObj) {
                super.onSuccessBody(parseObj);
                Integer is_auth = parseObj.getInt("is_auth");
                // A positive is_auth sends the perk request by logId when one exists, and
                // otherwise by the amount in cents, so "¥20" becomes "2000".
                if (is_auth != null && is_auth > 0) {
                    String money = mSelBean.money;
                    if (money.equals("全部")) {
                        money = mTvCallBackMoney.getText().toString();
                    }
                    String logId = mSelBean.logId;
                    if (StrUtil.isNotBlank(logId)) {
                        UpGameApp.getAliSafeToken(1, () -> {
                            mPresenter.toApplyIdPerk(logId);
                        });
                    } else {
                        String replace = money.replace("¥", "");
                        UpGameApp.getAliSafeToken(1, () -> {
                            mPresenter.toApplyPerk("" + NumberUtil.mul(replace, "100").intValue());
                        });
                    }
                } else {
                    // Without authorization, the response may name a WeChat mini program, which is
                    // opened in its release build at path and query joined by "?". If the path is
                    // blank, an error dialog is shown.
                    String gh_id = parseObj.getStr("gh_id");
                    String path = parseObj.getStr("path");
                    String query = parseObj.getStr("query");
                    //  跳转到微信小程序
                    if (StrUtil.isNotBlank(path)) {
                        IWXAPI api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), TAPPCont.wxKey);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = gh_id;//填写微信小程序原始id
                        req.path = path + "?" + query;
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("支付信息未授权，请联系客服!").show();
                    }

                }
            }
        });
    }
}
