/*
 * Builds a sign-in and task screen that shows the user's balance, a friend-assist red-packet
 * campaign, daily sign-in and entry buttons for three third-party task SDKs. initRootData wires
 * the views, creates the presenter and starts the first requests, and onShowFragment repeats the
 * assist check and getData. getData fills two string fields from separate asynchronous replies:
 * the daily sign-in limit and today's count. The sign-in button reads both fields. checkZhuLi
 * re-queries itself after each successful assist action, so the button label and listener follow
 * the server state.
 */
package top.lorrenia.model_multui.fragment;

import android.view.View;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fc.tjcpl.sdk.TJSDK;
import com.lingku.xuanshang.XSSDK;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xianwan.sdklibrary.helper.XWAdSdk;
import com.xuexiang.xui.widget.textview.MarqueeTextView;
import com.youmijunjun.video.wxapi.WeChatShareUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.IncomeListActivity;
import top.lorrenia.model_ui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.JmGamePresenter;

/**
 * @description 签到
 */
public class TaskFragment extends SuperBaseFragment {


    private MarqueeTextView mMqText;
    private JmGamePresenter mJmGamePresenter;
    private TextView mTvZhuli;
    /**
     * Daily sign-in limit from signConfig, kept as a string and parsed only when the sign-in
     * button is tapped.
     */
    private String mDaySignNumApp;
    /**
     * Today's sign-in count from signMe, compared against mDaySignNumApp.
     */
    private String mQiandao;
    private TextView tvProgress;

    @Override
    public int initLayout() {
        return R.layout.fragment_task;
    }

    /**
     * Repeats the assist check and the data requests, using mJmGamePresenter, which initRootData
     * creates.
     */
    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        LogUtils.e("0-");
        checkZhuLi();
        getData(rootView);

    }

    /**
     * Queries the assist campaign and rewires mTvZhuli according to the reply's code. Codes other
     * than 0 and 1 leave the button and progress text unchanged.
     */
    private void checkZhuLi() {
        mJmGamePresenter.searchZhuLiList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccess(String body) {
                Integer code = JSONUtil.parseObj(body).getInt("code");
                // Code 0 means the user has not joined yet. Tapping starts the assist and, on
                // success, calls checkZhuLi again so the code-1 branch takes over.
                if (code == 0) {//去助力


                    mTvZhuli.setText("立即领取");
                    mTvZhuli.setOnClickListener(v -> {
                        mJmGamePresenter.startZhuLi(new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccess(String body) {
                                checkZhuLi();
                            }
                        });
                    });
                } else if (code == 1) {//已参与,显示进度
                    // Code 1 means the user has joined, and the data object supplies the target
                    // amount, the amount assisted so far, the share key and the red packet status.
                    JSONObject data = JSONUtil.parseObj(body).getJSONObject("data");
                    Integer redStatus = data.getInt("red_status");
                    Integer id = data.getInt("id");
                    String redBao = data.getStr("red_bao");
                    String completeRedBao = data.getStr("complete_red_bao");


                    // Either branch below always replaces this label.
                    mTvZhuli.setText("立即领取");
                    tvProgress.setText("邀好友助力,领"+redBao+"元红包现金奖励\n（已助力" +completeRedBao+"元）");
                    // A red_status of 0 keeps the share action, which sends a text containing the
                    // campaign id for friends to use as a key.
                    if (redStatus == 0) {
                        mTvZhuli.setText("去分享");
                        mTvZhuli.setOnClickListener(v -> {
                            WeChatShareUtils.getInstance(getActivity()).shareText("复制该条信息在优咪短剧内打开助力好友，一定要保存好哦，钥匙"+id,0);
                        });
                    } else {//去领取
                        // Any other red_status turns the button into a claim action. It reuses the
                        // same startZhuLi call and re-queries the state afterwards.
                        mTvZhuli.setText("可领取");
                        mTvZhuli.setOnClickListener(v -> {
                            mJmGamePresenter.startZhuLi(new HttpUtil.HttpCallBackImpl() {
                                @Override
                                public void onSuccess(String body) {
                                    checkZhuLi();
                                }
                            });
                        });
                    }
                }
            }
        });
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);

        String userId = TAPPCont.userId;  //APP用户ID
        // The SDKs are initialised here with the current user id before the listeners below, which
        // call their show methods, are attached.
        XSSDK.init("YOUR_XS_APP_ID","YOUR_XS_APP_KEY",userId);
        //提供接口方法 ID,KEY,用户ID
        TJSDK.init("YOUR_TJ_APP_ID","YOUR_TJ_APP_KEY",userId);
        //提供接口方法   ID,KEY,用户ID
        XWAdSdk.init(getActivity().getApplication(), "YOUR_XW_APP_ID", "YOUR_XW_APP_KEY");
        //提供接口方法  ID,KEY


        view.findViewById(R.id.tvTaskGame01).setOnClickListener(v->{
            // Both of these SDK lists are opened with the device id from DeviceUtils rather than
            // the user id.
            TJSDK.show(getActivity(), DeviceUtils.getUniqueDeviceId());
        });
        view.findViewById(R.id.tvTaskGame02).setOnClickListener(v->{
            XSSDK.show(getActivity(), DeviceUtils.getUniqueDeviceId());
        });
        view.findViewById(R.id.tvTipIncome).setOnClickListener(v->{//去收益记录
            ActivityUtils.startActivity(IncomeListActivity.class);
        });
        mTvZhuli = view.findViewById(R.id.tvZhuli);
        tvProgress  = view.findViewById(R.id.tvProgress);


        // Builds the page config for the third task list on every tap, using the user id captured
        // when initRootData ran and the device id for both OAID fields.
        view.findViewById(R.id.tvTaskGame03).setOnClickListener(v->{
            //闲玩
            XWADPageConfig config = new XWADPageConfig.Builder(userId) //填入应用内用户唯一ID
                    .pageType(0)//填入列表样式标识
                    .actionBarBgColor("#FA6B24")//填入顶部bar颜色
                    .actionBarTitle("闲玩")//填入顶部bar标题
                    .actionBarTitleColor("#FFFFFF")//填入顶部bar标题颜色
                    .msaOAID(DeviceUtils.getUniqueDeviceId())//填入OAID，没有直接填空串即可
                    .cnOAID(DeviceUtils.getUniqueDeviceId())//填入OAID，没有直接填空串即可
                    .setNoBottomTab(false)//填入是否隐藏底部tab，不隐藏传false
                    .setShowFloatMenu(false)//设置是否显示悬浮窗
                    .advertID("闲玩广告ID")//填入AdSdk后台申请的广告ID
                    .build();
            XWADPage.jumpToAD(config);
        });



        // Must be created before checkZhuLi and getData below, which both use it immediately.
        mJmGamePresenter = new JmGamePresenter();
        checkZhuLi();//检查助力
        //领取红包
        view.findViewById(R.id.tvRedGet).setOnClickListener(v->{
            mJmGamePresenter.redGet();
        });

        getData(view);


        //滚动播报
        mMqText = view.findViewById(R.id.mqText);
        // A fixed list of announcements for the scrolling marquee, set once here and not loaded
        // from the server.
        ArrayList<String> messages = new ArrayList<>();
        messages.add("恭喜用户**36获得328.88活跃值");
        messages.add("恭喜用户**68获得138.88活跃值");
        messages.add("恭喜用户**09获得228.88活跃值");
        messages.add("恭喜用户**13获得400.009活跃值");
        messages.add("恭喜用户**46获得378.99活跃值");
        messages.add("恭喜用户**58获得427.99活跃值");
        messages.add("恭喜用户**37获得426.99活跃值");
        messages.add("恭喜用户**11获得239.99活跃值");
        messages.add("恭喜用户**64获得418.99活跃值");
        messages.add("恭喜用户**58获得308.88活跃值");
        mMqText.startSimpleRoll(messages);

        view.findViewById(R.id.tvToTodaySign).setOnClickListener(v->{
            // Both counts come from the asynchronous requests in getData. Until signMe and
            // signConfig have both answered they are null and the tap does nothing. Signing is
            // refused once today's count reaches the daily limit.
            if (mQiandao == null || mDaySignNumApp == null) {
                return;
            }
            // Example: with a limit of "3" and a count of "3" the toast shows; with a count of "2"
            // a rewarded ad is loaded instead.
            if (Integer.parseInt(mQiandao)>=Integer.parseInt(mDaySignNumApp)){
                ToastUtils.showShort("今日已签到");

            }else{
                // Sign-in is driven by a rewarded ad. Only onReward acts, while errors and the
                // end-of-show event are ignored.
                new ADUtils(new ADUtils.AdCallBack() {
                    @Override
                    public void onReward(String coin) {
                        // Refreshes balance and counts so the next tap sees the new sign-in count,
                        // then shows the reward dialog with the coin amount.
                        getData(view);
                        new ADUtils().showCoinRewardDialog(coin, () -> {
                        });
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onShowEnd(String transId,String ecpm) {

                    }
                }).loadAdRewardNotDialog();

            }

        });




    }

    /**
     * Fires three independent requests whose replies may arrive in any order. Each of the two
     * sign-in strings keeps its previous value until its own reply arrives.
     */
    private void getData(View view) {
        mJmGamePresenter.signConfig(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mDaySignNumApp = body.getStr("day_sign_num_app");
            }
        });

        mJmGamePresenter.getCash(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                TextView tvTipMoney = view.findViewById(R.id.tvTipMoney);
                TextView tvToApply = view.findViewById(R.id.tvToApply);
                // yu_balance is scaled by 0.01 and rounded half up to two decimals, so "12345"
                // shows 123.45 and "12345.6" shows 123.46.
                BigDecimal yuBalance = NumberUtil.mul(body.getStr("yu_balance"), ("0.01")).setScale(2, RoundingMode.HALF_UP);
                tvTipMoney.setText(yuBalance.toString());
                // The withdraw listener is set again on each balance reply, replacing the previous
                // one.
                tvToApply.setOnClickListener(v->{
                    ActivityUtils.startActivity(MeToApplyActivity.class);
                });

            }
        });
        mJmGamePresenter.signMe(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mQiandao = body.getStr("qiandao");
            }
        });
    }
}
