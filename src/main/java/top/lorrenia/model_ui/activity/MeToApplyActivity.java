/*
 * Builds a withdrawal screen where the user picks an amount from a three-column grid and submits
 * it with one of two buttons. The choices come from the moneyConfigList response, unless
 * TAPPCont.isGuDingBao is set, in which case six fixed yuan amounts are used. The isSel flags on
 * the adapter items are the shared state: a grid click leaves exactly one item selected, and both
 * submit buttons scan for it. The balance is converted from coins to yuan at 0.0001 per coin in
 * getUserAppInfo and again in getUserInfo after a successful submission. The Alipay button gets
 * its listener only inside getUserAppInfo, so until user data arrives it does nothing.
 */
package top.lorrenia.model_ui.activity;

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
import com.blankj.utilcode.util.ToastUtils;
import com.xianwan.sdklibrary.utils.ToastUtil;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.adapter.MoneySelAdapter;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.bean.MoneySelBean;
import top.lorrenia.model_ui.dialog.DialogBindPhone;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class MeToApplyActivity extends GameBaseActivity {
    private RecyclerView mRecyclerViewSel;
    private MoneySelAdapter mAdapter;
    private JpGamePresenter mJpGamePresenter;
    private TextView mTvCanBalance;
    /**
     * Shows the chosen amount with its "元" suffix; for the "全部" item it holds the balance, and the
     * Alipay button reads the amount back from this text.
     */
    private TextView mTvCallBackMoney;
    private TextView tvCoin;

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            finish();
        });
        // Runs before any request is sent, so mAdapter already exists when the config callback
        // calls setNewData and when the apply button scans the items.
        initSelAndListRecyclerView();
        findViewById(R.id.clApplyLog).setOnClickListener(view -> {
            ActivityUtils.startActivity(MeApplyLogActivity.class);
        });
        // All three ad callbacks are empty, so nothing about this ad's outcome changes the screen.
        new ADUtils(new ADUtils.AdCallBack() {
            @Override
            public void onShowEnd(String transId, String ecpm) {

            }

            @Override
            public void onReward(String ecpm) {

            }

            @Override
            public void onError(String error) {

            }
        }).loadAdRewardNotDialogVideo();
        // These views are found before the requests below are sent, because their callbacks write
        // to them.
        mTvCanBalance = findViewById(R.id.tvCanBalance);
        mJpGamePresenter = new JpGamePresenter();
        mTvCallBackMoney = findViewById(R.id.tvCallBackMoney);
        tvCoin = findViewById(R.id.tvCoin);
        ViewGroup flViewGroup = findViewById(R.id.flAd);
        mPresenter.getUserInfo();

        mJpGamePresenter.moneyConfigList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                JSONArray jsonArray = body.getJSONArray("list");

                List<MoneySelBean> moneyConfigList = new ArrayList<>();
                // In config mode each entry maps rewardName to the label, logId to the config id
                // and maxCoin. The fixed mode builds beans with no config id, which is fine
                // because startToApply sends that mode only the numeric amount.
                if (!TAPPCont.isGuDingBao) {
                    for (Object item : jsonArray) {
                        JSONObject jb = JSONUtil.parseObj(item);
                        String money = jb.getStr("rewardName");
                        String configId = jb.getStr("logId");
                        String maxCoin = jb.getStr("maxCoin");
                        moneyConfigList.add(new MoneySelBean(money, configId, false, maxCoin));
                    }
                } else {
                    moneyConfigList.add(new MoneySelBean("1元", false));
                    moneyConfigList.add(new MoneySelBean("5元", false));
                    moneyConfigList.add(new MoneySelBean("10元", false));
                    moneyConfigList.add(new MoneySelBean("30元", false));
                    moneyConfigList.add(new MoneySelBean("50元", false));
                    moneyConfigList.add(new MoneySelBean("100元", false));
                }
                // Replaces the whole list, so any earlier selection is dropped and the user must
                // pick again.
                mAdapter.setNewData(moneyConfigList);
            }
        });
        new ADUtils().showBanner(flViewGroup);
        new ADUtils().showChaPing();

        ((TextView) findViewById(R.id.tvApplyTip)).setText("" +
                "提现申请10元以下(含10元)，10元以上需人工审核，工作日24小时内到账,非工作日48小时内到账，\n" +
                "2、提现申请有问题用户，需人工二次复审，确认没问题后可到账\n" +
                "3、禁止使用一切作弊设备、集群控工作室等行为，如发现群控工作室等批量设备作弊行为，本公司有权利对账号及设备进行封禁，并扣除所有收益。");
        // The last selected item found wins, but the grid click handler never leaves more than one
        // selected.
        findViewById(R.id.ivToApply).setOnClickListener(view -> {
            MoneySelBean selBean = null;
            for (MoneySelBean oneSel : mAdapter.getData()) {
                if (oneSel.isSel) {
                    selBean = oneSel;
                }
            }
            if (selBean == null) {
                ToastUtils.showShort("请选择提现金额");
                return;
            }
            ToastUtil.showToast(getApplicationContext(), "提现申请中...");
            startToApply(selBean);
        });
    }

    /**
     * Waits for the token callback from UpGameApp before sending, but the token itself is not
     * passed to either request. In fixed mode the label is stripped to a number ("10元" becomes
     * "10") and sent through toApplyMoney. Otherwise the label goes unchanged to toApply with the
     * item's logId. Both requests send "12" as the second argument, show the server message on
     * error and refresh the balance on success.
     */
    private void startToApply(MoneySelBean finalSelBean) {
        UpGameApp.getAliSafeTokenCallBack(token -> {
            if (TAPPCont.isGuDingBao) {
                String money = finalSelBean.money;
                money = money.replace("元", "");
                mJpGamePresenter.toApplyMoney(money, "12", new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject body) {
                        ToastUtils.showShort("提交成功");
                        getUserInfo();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            } else {
                mJpGamePresenter.toApply(finalSelBean.money, "12", finalSelBean.logId, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject body) {
                        ToastUtils.showShort("提交成功");
                        getUserInfo();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
    }

    /**
     * Refreshes the labels after a submission. The coin count is rounded HALF_UP to a whole
     * number, so "12345.6" becomes "12346". The balance uses the full-width "￥" sign.
     */
    private void getUserInfo() {
        mJpGamePresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                String coinStr = NumberUtil.mul(body.getStr("userCoin"), "1").setScale(0, RoundingMode.HALF_UP).toString();
                // Truncated to three places: 12345 coins × 0.0001 = 1.2345, shown as
                // "1.234".
                String canMoney = NumberUtil.mul(body.getStr("userCoin"), "0.0001").setScale(3, RoundingMode.DOWN).toString();
                mTvCanBalance.setText("￥" + canMoney);
                tvCoin.setText("金币：" + coinStr);
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_me_toapply;
    }

    /**
     * The grid starts empty and is filled only when the config response arrives.
     */
    private void initSelAndListRecyclerView() {
        mRecyclerViewSel = findViewById(R.id.recyclerViewSel);
        mRecyclerViewSel.setLayoutManager(new GridLayoutManager(this, 3));

        List<MoneySelBean> selList = new ArrayList<>();
        mAdapter = new MoneySelAdapter(selList);
        // Clears every flag, marks the clicked item and redraws the whole grid, which keeps the
        // selection to a single item.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (MoneySelBean oneSel : mAdapter.getData()) {
                oneSel.isSel = false;
            }
            MoneySelBean item = mAdapter.getItem(position);
            item.isSel = true;
            mAdapter.notifyDataSetChanged();
            // For "全部" the amount is the current balance text: "￥1.234" becomes "1.234元". If the
            // balance has not loaded yet, whatever text the layout holds is used.
            if (item.money.equals("全部")) {
                // The balance text may carry either the half-width or the full-width yen sign
                String cuMoney = mTvCanBalance.getText().toString().replace("¥", "").replace("￥", "");
                String callBackMoney = cuMoney + "元";
                mTvCallBackMoney.setText(callBackMoney);
            } else {
                mTvCallBackMoney.setText(item.money);
            }
        });
        mRecyclerViewSel.setAdapter(mAdapter);
    }

    /**
     * Unlike getUserInfo, this shows the raw userCoin string without rounding and uses the
     * half-width "¥" sign.
     */
    @Override
    public void getUserAppInfo(JSONObject body) {
        super.getUserAppInfo(body);
        String userCoin = body.getStr("userCoin");
        tvCoin.setText("= 金币：" + userCoin);
        // This path truncates too, so 12345 coins shows as "1.234" here.
        String canMoney = NumberUtil.mul(userCoin, "0.0001").setScale(3, RoundingMode.DOWN).toString();
        mTvCanBalance.setText("¥" + canMoney);
        // 先判断是否设置支付宝
        String signature = body.getStr("signature");
        // A null, empty or whitespace-only signature opens the bind dialog, and the name and phone
        // entered are passed to mPresenter.bindAli.
        if (StrUtil.isBlank(signature)) {
            new DialogBindPhone(ActivityUtils.getTopActivity()).setOnBind(new DialogBindPhone.Bind() {
                @Override
                public void onBind(String name, String phone) {
                    mPresenter.bindAli(name, phone);
                }
            }).show();
        }
        // Set again on every call, so each user-info response replaces the previous listener.
        findViewById(R.id.ivToAliApply).setOnClickListener(view -> {
            MoneySelBean selBean = null;
            for (MoneySelBean oneSel : mAdapter.getData()) {
                if (oneSel.isSel) {
                    selBean = oneSel;
                }
            }
            if (selBean == null) {
                ToastUtils.showShort("请选择提现金额");
                return;
            }
            String applyMoney;
            String money = selBean.money;
            // For "全部" the amount comes from the displayed text, so "1.234元" becomes "1.234" after
            // the suffix is stripped.
            if (money.equals("全部")) {
                applyMoney = mTvCallBackMoney.getText().toString();
            } else {
                applyMoney = money;
            }
            final String finalApplyMoney = applyMoney.replace("元", "");
            // The request is sent only from inside the token callback.
            UpGameApp.getAliSafeToken(1, () -> {
                // Amount is sent in cents
                int cents = NumberUtil.mul(finalApplyMoney, "100").intValue();
                // For "1.234" the product is 123.4, and intValue drops the fraction, so "123" is
                // sent.
                mPresenter.toApply(cents + "", "支付宝");
            });
        });
    }

}
