/*
 * Android fragment showing the user's coin balance and profile, a daily sign-in strip, a grid of
 * reward tasks, a commission summary and a progress bar for a timed ad-watching task. initRootData
 * finds the views, wires the click handlers and issues the commission requests once. onResume,
 * onShowFragment and the login event re-run userInfo, getSignInfo and toGuDing, and each of these
 * fills views from an asynchronous presenter callback. The "guDingTime" SPUtils key holds the ad
 * button's unlock time, and isTodaySign, set by the sign-info response, decides what the sign
 * button does.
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.LoginByCode;
import top.lorrenia.model_multui.activity.MeToApplyActivity;
import top.lorrenia.model_multui.activity.MeToApplyPerkActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_multui.activity.SharePertLogListActivity;
import top.lorrenia.model_multui.adapter.RewardSignAdapter;
import top.lorrenia.model_multui.adapter.SharePerkItem;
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

public class GameAdHasTaskFragment extends SuperBaseFragment {
    /**
     * Sign-info presenter, replaced with a new instance on every getSignInfo call.
     */
    private JpGamePresenter mPresenter;
    private RewardSignAdapter mAdapter;
    /**
     * Backing list for mAdapter; getSignInfo creates a new list and adapter on each call.
     */
    private ArrayList<SignBean> mData;
    /**
     * mTvProgress, barProgress and mTvTip4 are filled only by the toGuDing callback.
     */
    private TextView mTvProgress;
    private MaterialProgressBar barProgress;
    private TextView mTvTip4;

    @Override
    public int initLayout() {
        return R.layout.fragment_game_ad_has_task;
    }

    /**
     * Created in initRootData; userInfo calls through it, so initRootData must have run before any
     * refresh.
     */
    private AppPresenter mUserInfoPresenter;


    private ImageView mIvAvatar;
    private TextView mTvUserId;
    private TextView mTvName;
    private TextView mTvMoney;
    private TextView mTvBindNum;

    private RecyclerView mRecyclerView;
    private TaskInfoPlayAdapter mAdapterPlay;
    /**
     * Latest user-info response body, overwritten on each successful userInfo call.
     */
    JSONObject mUserInfoData;
    /**
     * Replaced with a new presenter on every toGuDing call.
     */
    private JpGamePresenter mGamePresenter;
    private TextView mTvPerkMoney;
    private AppPresenter mAppPresenter;
    private RecyclerView mShareRecyclerView;
    private SharePerkItem mShareAdapter;
    /**
     * Covers the sign button while its rewarded ad plays; dismissed on either ad outcome.
     */
    private MiniLoadingDialog mMiniLoadingDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initRootData so no login events reach a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * After a login, refreshes the ad-task progress, the sign strip and the profile header so they
     * reflect the new account.
     */
    @Subscribe
    public void onEvent(LoginByCode.LoginEvent messageEvent) {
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
        barProgress = rootView.findViewById(R.id.progress);
        mTvTip4 = rootView.findViewById(R.id.tvTip4);
        mTvProgress = rootView.findViewById(R.id.tvProgress);
        mTvMoney = rootView.findViewById(R.id.tvMoney);
        mTvUserId = rootView.findViewById(R.id.tvUserId);
        mTvName = rootView.findViewById(R.id.tvName);
        mTvBindNum = rootView.findViewById(R.id.tvBindNum);

        // Placeholder balance in the same two-line span layout that userInfo later writes over.
        SpanUtils.with(mTvMoney)
                .append("0.00").setBold()
                .append("\n金币数量").setFontSize(12, true)
                .create();

        mUserInfoPresenter = new AppPresenter();


        //客服
        rootView.findViewById(R.id.ivToChat).setOnClickListener(v -> {
            ActivityUtils.startActivity(ToCallMeActivity.class);
        });
        //申请
        rootView.findViewById(R.id.ivToApply).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });
//试玩
        initPlay(rootView);
//顶部点击
        initGuDing(rootView);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);

//申请事件
        rootView.findViewById(R.id.tvToApply).setOnClickListener(v -> {
            ActivityUtils.startActivity(MeToApplyPerkActivity.class);
        });



        rootView.findViewById(R.id.ivShareBtn).setOnClickListener(v -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);

        });

        //分享记录
        rootView.findViewById(R.id.ivShareUserPertList).setOnClickListener(v -> {
            ActivityUtils.startActivity(SharePertLogListActivity.class);

        });


        mTvPerkMoney = rootView.findViewById(R.id.tvPerkMoney);
        // Raw list shared with mShareAdapter; the perkList callback appends into it and the
        // adapter reads the same instance.
        ArrayList perkList = new ArrayList<>();

        mAppPresenter = new AppPresenter();
        mAppPresenter.getUserPerkInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                LogUtils.e("-------------------");
                LogUtils.e("-------------------");
                LogUtils.e("-------------------");
                // userIncome is truncated toward zero to whole yuan, e.g. "12.87" shows as "12元".
                SpanUtils.with(mTvPerkMoney)
                        .append("可提现佣金 ")
                        .append(NumberUtil.toBigDecimal(body.getStr("userIncome")).setScale(0, RoundingMode.DOWN).toString() + "元").setBold()
                        .setFontSize(15, true)
                        .setForegroundColor(Color.parseColor("#000000"))
                        .create();
            }
        });
        mAppPresenter.perkList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                // The raw JSONArray is cast so its elements can be iterated as JSONObject; items
                // are appended without clearing, since this request is made only once per
                // initRootData.
                for (JSONObject jsonObject : (Iterable<JSONObject>) (Iterable) body.getJSONArray("list")) {
                    perkList.add(jsonObject);
                }

                // mShareAdapter is assigned further down, so this relies on the response being
                // delivered after that assignment.
                mShareAdapter.notifyDataSetChanged();
            }
        });

        mShareAdapter = new SharePerkItem(perkList);
        mShareRecyclerView = rootView.findViewById(R.id.recyclerViewShare);
        mShareRecyclerView.setAdapter(mShareAdapter);
        mShareRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

    }

    /**
     * Ad-watch button with a cooldown: a click before the stored unlock time only shows the
     * remaining seconds, otherwise a rewarded ad starts.
     */
    private void initGuDing(View rootView) {
        rootView.findViewById(R.id.ivToGuDing).setOnClickListener(v -> {
            // Unlock timestamp in epoch milliseconds; the default 0 is always in the past, so a
            // first click goes straight to the ad.
            long oldTime = SPUtils.getInstance().getLong("guDingTime", 0);

            Date date = new Date();
            long time = date.getTime();
            if (oldTime > time) {
                long cutTime = oldTime - time;

                // Integer division truncates, e.g. 30,500 ms remaining shows "请30秒后再点吧".
                new DialogWarn(getContext()).bindErr("请" + (cutTime / 1000) + "秒后再点吧").show();
                return;
            }

            ADUtils adUtils = new ADUtils(new ADUtils.AdCallBack() {
                @Override
                public void onReward(String ecpm) {
                    new DialogTipXinxi(getContext()).bindErr("本次观看成功").show();

                    // Cooldown length in seconds from SPUtils, 30 when blank; Integer.parseInt
                    // throws on a non-numeric value.
                    String whatLookTime = SPUtils.getInstance().getString("whatLookTime");
                    whatLookTime = StrUtil.isBlank(whatLookTime) ? "30" : whatLookTime;
                    int addTime = Integer.parseInt(whatLookTime);

                    //增加时间
                    int cooldownMillis = addTime * 1000;
                    // E.g. "30" gives 30,000 ms, so the button unlocks 30 seconds after the
                    // reward.
                    long unlockTime = cooldownMillis + new Date().getTime();
                    SPUtils.getInstance().put("guDingTime", unlockTime);


                    // Re-fetch today's count and the coin balance, since the reward changes both.
                    toGuDing();
                    //重新获取个人信息
                    userInfo();

                }


                @Override
                public void onError(String err) {
                    new DialogTipXinxi(getContext()).bindErr(err).show();
                }
            });
            adUtils.showJiLiGuDing();
        });
    }

    private ImageView mIvToSign;
    private String isTodaySign;

    /**
     * Builds a fresh sign strip and adapter, requests sign info, and rebinds the sign button's
     * listener on every call.
     */
    private void getSignInfo() {

        RecyclerView recyclerViewSign = rootView.findViewById(R.id.recyclerViewSign);
        recyclerViewSign.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // A new list and adapter replace the previous ones, so repeated refreshes never accumulate
        // stale items.
        mData = new ArrayList<>();
        mAdapter = new RewardSignAdapter(mData);
        recyclerViewSign.setAdapter(mAdapter);

        mIvToSign = rootView.findViewById(R.id.ivToSign);
        mPresenter = new JpGamePresenter();
        mPresenter.getSignInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                JSONArray daySignList = body.getJSONArray("daySignList");

                mData.clear();
                for (JSONObject item : (Iterable<JSONObject>) (Iterable) daySignList) {
                    SignBean signBean = new SignBean();
                    signBean.sign = item.getStr("sign");
                    signBean.coin = item.getStr("coin");

                    mData.add(signBean);
                }

                mAdapter.notifyDataSetChanged();

                String todayWillGetSign = body.getStr("todayWillGet");
                String totalSign = body.getStr("totalSign");
                // A non-blank todaySign means already signed; the button switches to the signed
                // drawable and the click handler below refuses another sign-in.
                isTodaySign = body.getStr("todaySign");
                if (StrUtil.isNotBlank(isTodaySign)) {
                    mIvToSign.setImageDrawable(getResources().getDrawable(R.drawable.tastbtnm1_h));
                }
                TextView tvTodayWillGetSign = rootView.findViewById(R.id.tvTodayWillGetSign);
                TextView tvTotalSign = rootView.findViewById(R.id.tvTotalSign);
                SpanUtils.with(tvTodayWillGetSign)
                        .append("今日签到可得")
                        .append(todayWillGetSign).setForegroundColor(Color.parseColor("#FF5B61"))
                        .append("金币")
                        .create();

                SpanUtils.with(tvTotalSign)
                        .append("已连续签到")
                        .append(totalSign).setForegroundColor(Color.parseColor("#FF5B61"))
                        .append("天")
                        .create();


            }
        });

        // Not yet signed: a rewarded ad runs, and on reward the sign strip and balance are
        // re-fetched so isTodaySign picks up the new state.
        mIvToSign.setOnClickListener(v -> {
            if (StrUtil.isNotBlank(isTodaySign)) {
                new DialogTipXinxi(getContext()).bindErr("今日已签到").show();
            } else {

                // Guards against showing the loading dialog twice on rapid clicks.
                if (!mMiniLoadingDialog.isLoading()) {
                    mMiniLoadingDialog.show();
                }
                ADUtils adUtils = new ADUtils(new ADUtils.AdCallBack() {
                    @Override
                    public void onReward(String ecpm) {

                        mMiniLoadingDialog.dismiss();
                        new DialogTipXinxi(getContext()).bindErr("签到成功").show();
                        getSignInfo();
                        userInfo();


                    }

                    @Override
                    public void onError(String err) {
                        mMiniLoadingDialog.dismiss();
                        new DialogTipXinxi(getContext()).bindErr(err).show();

                    }
                });
                adUtils.showJiLiSign();
            }
        });
    }

    private void initPlay(View rootView) {

        //权限
        PermissionUtils.permission("PHONE", "STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("授权失败,必须授权使用");
            }
        }).request();


        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 2));
        // Starts empty; rewardCanPlayList fills it with setNewData.
        mAdapterPlay = new TaskInfoPlayAdapter(null);


        mAdapterPlay.setOnItemClickListener((adapter, view, position) -> {
            JSONObject jsonObject = mAdapterPlay.getItem(position);

            // The string type picks which PlayGameUtil launcher receives the item's appKey and
            // appSecret; a type matching no branch does nothing.
            String type = jsonObject.getStr("type");
            String key = jsonObject.getStr("appKey");
            String appSecret = jsonObject.getStr("appSecret");
            if (type.equals("2")) {
                new PlayGameUtil().xwStart(key, appSecret);
            } else if (type.equals("5")) {
                new PlayGameUtil().jhlStart(key, appSecret);
            } else if (type.equals("3")) {
                new PlayGameUtil().mgjStart(key, appSecret);
            } else if (type.equals("7")) {
                new PlayGameUtil().xswStart(key, appSecret);
            } else if (type.equals("4")) {
                new PlayGameUtil().tjStart(key, appSecret);
            } else if (type.equals("6")) {
                new PlayGameUtil().yyzStart(key, appSecret);
            } else if (type.equals("1")) {
                new PlayGameUtil().redGameInit(key, appSecret);
            } else if (type.equals("8")) {
                new PlayGameUtil().aiBianXianStart(key, appSecret, 1);
            } else if (type.equals("9")) {
                new PlayGameUtil().bangbangTuanStart(key, appSecret);
            } else if (type.equals("10")) {
                new PlayGameUtil().duoliangStart(key, appSecret);
            } else if (type.equals("11")) {
                new PlayGameUtil().zqlStart(key, appSecret);
            } else if (type.equals("99")) {
                // Type "99" plays a rewarded ad instead of opening a game; the reward's coin value
                // goes to a dialog whose close action refreshes the balance.
                new ADUtils(new ADUtils.AdCallBack() {

                    @Override
                    public void onReward(String coin) {

                        ADUtils adUtils = new ADUtils();
                        adUtils.showCoinRewardDialog(coin, () -> {
                            userInfo();
                        });
                    }

                    @Override
                    public void onError(String err) {

                    }
                }).showJiLi();
            }
        });


        new JpGamePresenter().rewardCanPlayList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);

                JSONArray playList = body.getJSONArray("list");
                // Items whose status is "1" are dropped, e.g. statuses 0, 1, 2 leave two cards in
                // the grid.
                List arrayList = new ArrayList();

                for (JSONObject item : (Iterable<JSONObject>) (Iterable) playList) {
                    String status = item.getStr("status");
                    if (status.equals("1")) {
                        continue;
                    }
                    arrayList.add(item);
                }


                mAdapterPlay.setNewData(arrayList);


            }
        });

        // The adapter is attached right away, and the callback's setNewData updates it in place
        // when the list arrives.
        mRecyclerView.setAdapter(mAdapterPlay);
    }

    /**
     * Fills the header from the user-info response: avatar, nickname, parent ID and truncated coin
     * balance.
     */
    private void userInfo() {
        mUserInfoPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);

                mUserInfoData = body;

                Glide.with(getActivity()).load(mUserInfoData.getStr("avatar")).into(mIvAvatar);
                String nickName = mUserInfoData.getStr("nickName");
                // The ID shown comes from TAPPCont.userId, not from the response body.
                mTvUserId.setText("会员ID:" + TAPPCont.userId);
                mTvName.setText(nickName);

                String parentId = mUserInfoData.getStr("parentId");
                if (StrUtil.isNotBlank(parentId)) {
                    mTvBindNum.setText("师傅ID:" + parentId);

                } else {
                    mTvBindNum.setText("师傅:-");
//                    没有师傅就按渠道绑定


                    if (StrUtil.isNotBlank(TAPPCont.channel)) {

                        new AppPresenter().bindInv(TAPPCont.channel);
                    }

                }

                // Multiplying by "1" turns the string into a BigDecimal, then it is truncated to
                // whole coins, e.g. "1234.9" shows as "1234".
                String userCoin = NumberUtil.mul(mUserInfoData.getStr("userCoin"), "1")
                        .setScale(0, RoundingMode.DOWN)
                        .toString();

                SpanUtils.with(mTvMoney)
                        .append(userCoin).setBold()
                        .append("\n金币数量").setFontSize(12, true)
                        .create();


            }
        });
    }


    /**
     * Refreshes the balance whenever the fragment becomes visible.
     */
    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        userInfo();
    }

    /**
     * Refreshes all three server-driven sections; getSignInfo here also rebuilds the sign adapter
     * and listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfo();
        getSignInfo();
        toGuDing();
    }

    /**
     * Shows today's ad-watch count against the daily target and the per-view coin reward, both
     * read from SPUtils.
     */
    private void toGuDing() {
        mGamePresenter = new JpGamePresenter();
        mGamePresenter.todayGuDing(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                String todayCount = body.getStr("todayCount");
                String whatLook = SPUtils.getInstance().getString("whatLook");
                String whatLookCoin = SPUtils.getInstance().getString("whatLookCoin");
                // whatLook and whatLookCoin come from SPUtils rather than the response;
                // Integer.parseInt below throws if whatLook is blank or non-numeric.
                mTvTip4.setText("完成立即获得" + whatLookCoin + "金币.幸运用户最高补贴10W金币");
                mTvProgress.setText(todayCount + "/" + whatLook);
                barProgress.setMax(Integer.parseInt(whatLook));
                barProgress.setProgress(Integer.parseInt( todayCount));
                // A zero count is drawn as 10% of the target, e.g. whatLook "20" and todayCount
                // "0" give a bar at 2 while the text still reads "0/20".
                if (barProgress.getProgress() <= 0) {
                    barProgress.setProgress((int) (Integer.parseInt( whatLook) * 0.1) );
                }
            }
        });
    }

}
