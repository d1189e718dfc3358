/*
 * Shows the user's coin dashboard: profile and coin total, a daily sign-in strip, a
 * cooldown-limited rewarded ad with its daily progress, and a two-column grid of playable tasks.
 * initRootData registers for EventBus, builds the fixed views and sets up the task grid and the
 * rewarded-ad button. onResume and each LoginEvent then call userInfo, getSignInfo and toGuDing to
 * pull fresh data. Rewards from the ad and sign-in flows re-run these loaders so the coin total
 * and progress update. The ad cooldown lives in SPUtils as an absolute time in milliseconds under
 * guDingTime, so it outlasts the fragment.
 */
package top.lorrenia.model_multui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.LoginByCode;
import top.lorrenia.model_multui.activity.MeToApplyActivity;
import top.lorrenia.model_multui.adapter.RewardSignAdapter;
import top.lorrenia.model_multui.adapter.TaskInfoPlayAdapter;
import top.lorrenia.model_multui.bean.SignBean;
import top.lorrenia.model_ui.PlayGameUtil;
import top.lorrenia.model_ui.activity.ToCallMeActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogTipXinxi;
import top.lorrenia.model_ui.dialog.DialogWarn;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class GameAdFragment extends SuperBaseFragment {
    private ImageView mIvAvatar;
    private TextView mTvTip4;
    private TextView mTvProgress;
    private TextView mTvMoney;
    private TextView mTvUserId;
    private TextView mTvName;
    private TextView mTvBindNum;
    /**
     * Last user-info response; replaced on each userInfo success.
     */
    JSONObject mUserInfoData;
    private AppPresenter mAppPresenter;
    private RecyclerView mRecyclerView;
    private TaskInfoPlayAdapter mAdapterPlay;
    private RewardSignAdapter mAdapter;
    private ArrayList<SignBean> mData;
    private JpGamePresenter mPresenter;
    private ImageView mIvToSign;
    /**
     * Set from todaySign in the latest sign-info response; non-blank means already signed today.
     * It is null until the first response, so a tap before then starts the sign-in ad.
     */
    private String isTodaySign;
    private JpGamePresenter mGamePresenter;
    /**
     * Created once in initRootData and shared by every sign-in attempt; dismissed on both reward
     * and error.
     */
    private MiniLoadingDialog mMiniLoadingDialog;

    @Override
    public int initLayout() {
        return R.layout.fragment_game_ad;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initRootData so the destroyed fragment stops receiving
        // LoginEvent.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LoginByCode.LoginEvent event) {
        toGuDing();
        getSignInfo();
        userInfo();
    }

    @Override
    public void initRootData(View rootView) {
        super.initRootData(rootView);
        EventBus.getDefault().register(this);
        mMiniLoadingDialog = new MiniLoadingDialog(getContext(), "加载中...");

        mIvAvatar = rootView.findViewById(R.id.ivAvatar);
        mTvTip4 = rootView.findViewById(R.id.tvTip4);
        mTvProgress = rootView.findViewById(R.id.tvProgress);
        mTvMoney = rootView.findViewById(R.id.tvMoney);
        mTvUserId = rootView.findViewById(R.id.tvUserId);
        mTvName = rootView.findViewById(R.id.tvName);
        mTvBindNum = rootView.findViewById(R.id.tvBindNum);
        // Placeholder shown until userInfo replaces it with the real total in the same two-line
        // format.
        SpanUtils
                .with(mTvMoney)
                .append("0.00").setBold()
                .append("\n金币数量").setFontSize(12, true)
                .create();
        mAppPresenter = new AppPresenter();

        rootView.findViewById(R.id.ivToChat).setOnClickListener(v -> ActivityUtils.startActivity(ToCallMeActivity.class));

        rootView.findViewById(R.id.ivToApply).setOnClickListener(v -> ActivityUtils.startActivity(MeToApplyActivity.class));

        initPlay(rootView);
        initGuDing(rootView);
    }

    private void initGuDing(View rootView) {
        View ivToGuDing = rootView.findViewById(R.id.ivToGuDing);
        ivToGuDing.setOnClickListener(v -> {
            // guDingTime is an absolute unlock time in epoch milliseconds; it is 0 when never set,
            // which always passes the check.
            long guDingTime = SPUtils.getInstance().getLong("guDingTime", 0);
            long now = new Date().getTime();
            if (guDingTime > now) {
                // Remaining time is shown in whole seconds by integer division, e.g. 12,500 ms
                // left reads as 12.
                new DialogWarn(getContext())
                        .bindErr("请" + (guDingTime - now) / 1000 + "秒后再点吧")
                        .show();
                return;
            }
            ADUtils adUtils = new ADUtils(new ADUtils.AdCallBack() {
                @Override
                public void onReward(String ecpm) {
                    new DialogTipXinxi(getContext())
                            .bindErr("本次观看成功")
                            .show();
                    // whatLookTime holds the cooldown in seconds as text, and blank falls back to
                    // 30 seconds. For example, "45" gives 45,000 ms, so the next tap is allowed 45
                    // s after this reward.
                    String whatLookTime = SPUtils.getInstance().getString("whatLookTime");
                    int cooldownMillis;
                    if (StrUtil.isBlank(whatLookTime)) {
                        cooldownMillis = 30 * 1000;
                    } else
                        cooldownMillis = Integer.parseInt(whatLookTime) * 1000;
                    long unlockTime = new Date().getTime() + cooldownMillis;
                    SPUtils.getInstance().put("guDingTime", unlockTime);
                    // Re-fetches today's count and the coin total so the progress text and balance
                    // reflect this reward.
                    toGuDing();
                    userInfo();
                }

                @Override
                public void onError(String errMsg) {
                    new DialogTipXinxi(getContext())
                            .bindErr(errMsg)
                            .show();
                }
            });

            // The cooldown is written only inside onReward, so when onError fires instead, the
            // button can be used again at once.
            adUtils.showJiLiGuDing();
        });
    }

    private void getSignInfo() {

        // Each call rebuilds the strip with a new adapter and an empty list, then fills it when
        // the response arrives.
        RecyclerView recyclerViewSign = rootView.findViewById(R.id.recyclerViewSign);
        recyclerViewSign.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        mData = new ArrayList<SignBean>();
        mAdapter = new RewardSignAdapter(mData);
        recyclerViewSign.setAdapter(mAdapter);
        mIvToSign = rootView.findViewById(R.id.ivToSign);
        mPresenter = new JpGamePresenter();
        mPresenter.getSignInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject data) {
                JSONArray daySignList = data.getJSONArray("daySignList");
                // Cleared before refilling so repeated responses do not append duplicates.
                mData.clear();
                Iterator<Object> iterator = daySignList.iterator();

                while (iterator.hasNext()) {
                    // Each daySignList entry becomes one SignBean holding its sign and coin
                    // strings, in server order.
                    JSONObject next = (JSONObject) iterator.next();
                    SignBean signBean = new SignBean();
                    signBean.sign = next.getStr("sign");
                    signBean.coin = next.getStr("coin");
                    mData.add(signBean);
                }
                mAdapter.notifyDataSetChanged();

                String todayWillGet = data.getStr("todayWillGet");
                String totalSign = data.getStr("totalSign");
                isTodaySign = data.getStr("todaySign");
                // Only switches to the signed drawable; a blank value leaves the button's current
                // drawable unchanged.
                if (StrUtil.isNotBlank(isTodaySign)) {
                    mIvToSign.setImageDrawable(getResources().getDrawable(R.drawable.tastbtnm1_h));
                }
                TextView tvTodayWillGetSign = rootView.findViewById(R.id.tvTodayWillGetSign);
                TextView tvTotalSign = rootView.findViewById(R.id.tvTotalSign);
                // Both lines highlight only the server value in the accent colour, between fixed
                // text.
                SpanUtils
                        .with(tvTodayWillGetSign)
                        .append("今日签到可得")
                        .append(todayWillGet).setForegroundColor(Color.parseColor("#FF5B61")).append("金币")
                        .create();
                SpanUtils
                        .with(tvTotalSign)
                        .append("已连续签到")
                        .append(totalSign).setForegroundColor(Color.parseColor("#FF5B61")).append("天")
                        .create();
            }
        });
        // Set again on every getSignInfo call, replacing the previous listener; it reads
        // isTodaySign at tap time, so it follows the latest response.
        mIvToSign.setOnClickListener(view -> {
            if (StrUtil.isNotBlank(isTodaySign)) {
                new DialogTipXinxi(getContext())
                        .bindErr("今日已签到")
                        .show();
            } else {
                // Guarded so repeated taps while an ad loads do not show the dialog twice.
                if (!mMiniLoadingDialog.isLoading())
                    mMiniLoadingDialog.show();
                new ADUtils(new ADUtils.AdCallBack() {
                    @Override
                    public void onReward(String ecpm) {
                        mMiniLoadingDialog.dismiss();
                        new DialogTipXinxi(getContext())
                                .bindErr("签到成功")
                                .show();
                        // Reloads the strip and coin total so the button takes its signed look
                        // after success.
                        getSignInfo();
                        userInfo();
                    }

                    @Override
                    public void onError(String errMsg) {
                        mMiniLoadingDialog.dismiss();
                        new DialogTipXinxi(getContext())
                                .bindErr(errMsg)
                                .show();
                    }
                }).showJiLiSign();
            }
        });
    }

    private void initPlay(View rootView) {
        // Requests the PHONE and STORAGE permission groups during setup. Granting needs no action,
        // and denial only shows a toast; the grid below loads either way.
        PermissionUtils.permission("PHONE", "STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("授权失败,必须授权使用");
                    }
                })
                .request();
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // Two columns of task entries.
        mRecyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 2));
        mAdapterPlay = new TaskInfoPlayAdapter(null);

        mAdapterPlay.setOnItemClickListener((adapter, view, position) -> {
            // Dispatches on the entry's type string: each listed value starts its own PlayGameUtil
            // entry point with the entry's appKey and appSecret, and any other value does nothing.
            JSONObject item = mAdapterPlay.getItem(position);
            String type = item.getStr("type");
            String appKey = item.getStr("appKey");
            String appSecret = item.getStr("appSecret");
            if (type.equals("2")) {
                new PlayGameUtil().xwStart(appKey, appSecret);
            } else if (type.equals("5")) {
                new PlayGameUtil().jhlStart(appKey, appSecret);
            } else if (type.equals("3")) {
                new PlayGameUtil().mgjStart(appKey, appSecret);
            } else if (type.equals("7")) {
                new PlayGameUtil().xswStart(appKey, appSecret);
            } else if (type.equals("4")) {
                new PlayGameUtil().tjStart(appKey, appSecret);
            } else if (type.equals("6")) {
                new PlayGameUtil().yyzStart(appKey, appSecret);
            } else if (type.equals("1")) {
                new PlayGameUtil().redGameInit(appKey, appSecret);
            } else if (type.equals("8")) {
                // Only this entry point takes an extra argument, fixed at 1.
                new PlayGameUtil().aiBianXianStart(appKey, appSecret, 1);
            } else if (type.equals("9")) {
                new PlayGameUtil().bangbangTuanStart(appKey, appSecret);
            } else if (type.equals("10")) {
                new PlayGameUtil().duoliangStart(appKey, appSecret);
            } else if (type.equals("11")) {
                new PlayGameUtil().zqlStart(appKey, appSecret);
            } else if (type.equals("99")) {
                // Type 99 shows a rewarded ad instead. On reward, a dialog shows the rewarded coins
                // and the coins refresh afterwards. Ad errors are ignored.
                ADUtils adUtils = new ADUtils(new ADUtils.AdCallBack() {
                    @Override
                    public void onReward(String coin) {
                        ADUtils adUtils = new ADUtils();
                        adUtils.showCoinRewardDialog(coin,()->userInfo());

                    }

                    @Override
                    public void onError(String errMsg) {

                    }
                });
                adUtils.showJiLi();
            }
        });
        new JpGamePresenter().rewardCanPlayList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject data) {
                super.onSuccessBody(data);
                JSONArray dataList = data.getJSONArray("list");
                List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
                Iterator<Object> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    JSONObject next = (JSONObject) iterator.next();
                    // Entries whose status is "1" are left out of the grid; all others are shown
                    // in server order.
                    if (next.getStr("status").equals("1")) continue;
                    jsonObjects.add(next);
                }
                mAdapterPlay.setNewData(jsonObjects);
            }
        });
        // The adapter is attached after the request is issued; the callback calls setNewData on
        // this same adapter object.
        mRecyclerView.setAdapter(mAdapterPlay);
    }

    private void userInfo() {
        mAppPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject userInfo) {
                super.onSuccessBody(userInfo);
                mUserInfoData = userInfo;
                Glide.with(getActivity())
                        .load(mUserInfoData.getStr("avatar"))
                        .into(mIvAvatar);
                String nickName = mUserInfoData.getStr("nickName");
                // The ID line uses the app-wide TAPPCont.userId rather than a field of this
                // response.
                mTvUserId.setText("会员ID:" + TAPPCont.userId);
                mTvName.setText(nickName);
                String parentId = mUserInfoData.getStr("parentId");
                if (StrUtil.isNotBlank(parentId)) {
                    mTvBindNum.setText("师傅ID:" + parentId);
                } else {
                    mTvBindNum.setText("师傅:-");
                    // With no parentId, a non-blank TAPPCont.channel is sent to bindInv; this
                    // repeats on each refresh until a parentId comes back.
                    if (StrUtil.isNotBlank(TAPPCont.channel)) {
                        new AppPresenter().bindInv(TAPPCont.channel);
                    }
                }
                String userCoin = mUserInfoData.getStr("userCoin");
                // Multiplying by 1 turns the string into a BigDecimal so it can be truncated
                // toward zero, e.g. "123.78" shows as 123.
                userCoin = NumberUtil.mul(userCoin, "1").setScale(0, RoundingMode.DOWN).toString();
                SpanUtils
                        .with(mTvMoney)
                        .append(userCoin).setBold()
                        .append("\n金币数量").setFontSize(12, true)
                        .create();
            }
        });
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        // Only the profile is refreshed on show; sign-in and progress reload in onResume and after
        // login.
        userInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfo();
        getSignInfo();
        toGuDing();
    }

    private void toGuDing() {
        // A new presenter is created for every call and stored in mGamePresenter.
        mGamePresenter = new JpGamePresenter();
        mGamePresenter.todayGuDing(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject data) {
                super.onSuccessBody(data);
                String todayCount = data.getStr("todayCount");
                // whatLook and whatLookCoin come from SPUtils, not from this response; SPUtils
                // returns an empty string for a missing key, so the text then shows no number
                // there.
                String whatLook = SPUtils.getInstance().getString("whatLook");
                String whatLookCoin = SPUtils.getInstance().getString("whatLookCoin");
                mTvTip4.setText("完成立即获得" + whatLookCoin + "金币.幸运用户最高补贴10W金币");
                // Shows today's count over the stored target, e.g. todayCount 2 and whatLook 5
                // read as 2/5.
                mTvProgress.setText(todayCount + "/" + whatLook);
            }
        });
    }
}
