/*
 * Drives a rewards screen: a daily sign-in strip, a horizontal list of game entries, a watch-ads
 * progress bar, a coin balance and an optional VIP purchase. Each server call goes through
 * JpGamePresenter with a HttpUtil callback, and each result updates views through rootView or
 * starts the next step. Ad-gated actions share one loading dialog and its timeout counter, and
 * they share per-entry cooldown timestamps kept in SPUtils under each entry's appKey. Payment
 * results, from Alipay or from a WxPayEvent, lead back into bindTypePre for the entry matching
 * selPlayGameType.
 */
package top.lorrenia.model_multui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xianwan.sdklibrary.utils.ToastUtil;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;
import com.xuexiang.xui.widget.textview.MarqueeTextView;
import com.youmijunjun.video.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.ToCallMeActivity;
import top.lorrenia.model_multui.adapter.PlayGameAdapter;
import top.lorrenia.model_multui.adapter.RewardSignAdater;
import top.lorrenia.model_multui.bean.PlayGameBean;
import top.lorrenia.model_multui.bean.SignBean;
import top.lorrenia.model_multui.dialog.DialogPaySel;
import top.lorrenia.model_tobid.EcpmEvent;
import top.lorrenia.model_tobid.TobidConf;
import top.lorrenia.model_ui.PlayGameUtil;
import top.lorrenia.model_ui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.TobidAdUtil;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.bean.LoginEvent;
import top.lorrenia.model_ui.dialog.AdOrVipDialog;
import top.lorrenia.model_ui.dialog.DialogStartRedpacketBig;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/**
 * Fields are filled in initRootData and in network callbacks, so a callback must not run before
 * initRootData has set the views, lists and presenter it reads.
 */
public class RewardFragment extends SuperBaseFragment {

    private ArrayList<PlayGameBean> mPlayGameData;
    private PlayGameAdapter mPlayGameAdapter;
    private ConstraintLayout mLlToLookAd;
    private ImageView mIvToSign;
    private MiniLoadingDialog mMiniLoadingDialog;
    /**
     * The one-second timer from initRootData; it runs for the whole fragment lifetime and is
     * disposed only in onDestroy.
     */
    private Disposable mSubscribe;
    private ArrayList<SignBean> mData;
    private RewardSignAdater mAdapter;
    private JpGamePresenter mPresenter;
    private String isTodaySign;
    private AdOrVipDialog mVipDialog;
    /**
     * The entry whose type is 99, captured in getGamePlayConfig; it stays null until that list
     * arrives, so taps on the watch-ad button do nothing before then.
     */
    private PlayGameBean lookAdGameBean;
    private PlayGameUtil mPlayGameUtil;
    /**
     * Seconds since the last ad load began; every flow that shows the loading dialog resets it to
     * 0 so the timeout counts from that moment.
     */
    private int loadingSeconds = 0;

    @Override
    public int initLayout() {
        return R.layout.fragment_reward;
    }


    /**
     * Set in getAdViewConfig once today's watch count reaches the daily limit; the watch-ad button
     * then shows a toast instead of starting an ad.
     */
    boolean todayLimit = false;

    @Override
    public void initRootData(View view) {
        super.initRootData(view);

        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(mActivity, "广告加载中...");
        // Dismisses the loading dialog once an ad load has taken more than 10 seconds
        mSubscribe = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((sec) -> {
                    // Example: a flow resets the counter to 0, the ticks raise it to 1, 2, and so
                    // on, and on the 11th tick the test passes and a still-showing dialog is
                    // dismissed. Between loads the counter keeps growing, which does no harm
                    // because the dialog is not showing.
                    loadingSeconds++;
                    if (loadingSeconds > 10) {
                        if (mMiniLoadingDialog != null && mMiniLoadingDialog.isLoading()) {
                            mMiniLoadingDialog.dismiss();
                            LogUtils.e("广告加载超时");
                        }
                    }
                });
        mPlayGameUtil = new PlayGameUtil();
        mVipDialog = new AdOrVipDialog(ActivityUtils.getTopActivity());
        // Registration is paired with the unregister call in onDestroy; it enables the WxPayEvent
        // and LoginEvent handlers below.
        EventBus.getDefault().register(this);
        View ivToCall = view.findViewById(R.id.ivToCall);
        ivToCall.setOnClickListener(v -> {
            ActivityUtils.startActivity(ToCallMeActivity.class);
        });

        View ivToShare = view.findViewById(R.id.ivToShare);
        ivToShare.setOnClickListener(v -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });

        MarqueeTextView marqueeText = view.findViewById(R.id.mqText);
        ArrayList<String> marqueeTextList = new ArrayList<>();
        marqueeTextList.add("本应用内广告不涉及任何收费，请勿相信广告内内容，谨防诈骗");
        marqueeText.startSimpleRoll(marqueeTextList);

        RecyclerView recyclerViewPlayGame = view.findViewById(R.id.recyclerViewPlayGame);
        recyclerViewPlayGame.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mPlayGameData = new ArrayList<>();
        recyclerViewPlayGame.setAdapter(mPlayGameAdapter = new PlayGameAdapter(mPlayGameData));
        // Positions index mPlayGameData, the same list given to the adapter, so the clicked item
        // is the bean shown in that row.
        mPlayGameAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PlayGameBean playGameBean = mPlayGameData.get(position);
            toCheckAdJoin(playGameBean);
        });

        // Once the daily limit is reached only a toast shows; otherwise the ad flow runs whenever
        // lookAdGameBean (type 99) was loaded.
        mLlToLookAd = rootView.findViewById(R.id.llToLookAd);
        mLlToLookAd.setOnClickListener(view1 -> {
            if (todayLimit) {
                ToastUtils.showShort("今日已看完广告");
            } else if (lookAdGameBean != null)
                toCheckAdJoin(lookAdGameBean);
        });
        RecyclerView recyclerviewSign = view.findViewById(R.id.recyclerViewSign);
        recyclerviewSign.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mData = new ArrayList<>();
        recyclerviewSign.setAdapter(mAdapter = new RewardSignAdater(mData));

        mPresenter = new JpGamePresenter();
        // getSignInfo must run before the click listener below is set, because it is what assigns
        // mIvToSign; calling setOnClickListener first would hit a null field.
        getSignInfo();
        getGamePlayConfig();

        mIvToSign.setOnClickListener(v -> {
            // isTodaySign holds the server's todaySign value from getSignInfo; any non-blank value
            // means today is done, and a blank or null value allows signing.
            if (StrUtil.isNotBlank(isTodaySign)) {
                ToastUtils.showShort("今日已签到");
            } else {
                if (!mMiniLoadingDialog.isLoading()) {
                    mMiniLoadingDialog.show();
                }
                loadingSeconds = 0;
                new ADUtils(new ADUtils.AdCallBack() {
                    @Override
                    public void onReward(String tip) {
                    }

                    // Signing needs a completed reward ad: the ad's orderId is passed, after the
                    // token step, to toSign. A successful sign reloads the sign info, which also
                    // refreshes the coin balance.
                    @Override
                    public void onShowEnd(String orderId, String ecpm) {
                        mMiniLoadingDialog.dismiss();
                        UpGameApp.getAliSafeToken(1, () -> {
                            new JpGamePresenter().toSign(orderId, new HttpUtil.HttpCallBackImpl() {
                                @Override
                                public void onSuccessBody(JSONObject jsonObject) {
                                    super.onSuccessBody(jsonObject);
                                    ToastUtil.showToast(getContext(), "签到完成");
                                    getSignInfo();
                                }

                                @Override
                                public void onError(String e) {
                                    super.onError(e);
                                    ToastUtil.showToast(getContext(), e);
                                }
                            });
                        });
                    }

                    @Override
                    public void onError(String e) {
                        // Only the dialog is closed on an ad failure; no toast is shown in this
                        // path.
                        mMiniLoadingDialog.dismiss();
                    }
                }).loadReward("");
            }
        });
    }

    /**
     * Reads today's ad-watch count and the daily limit, then updates the progress bar, its label
     * and the todayLimit flag. Both values come back as strings and go through Integer.parseInt,
     * so a missing or non-numeric value throws NumberFormatException inside the callback.
     */
    public void getAdViewConfig() {
        mPresenter.lookAdLimitCount(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                super.onSuccessBody(jsonObject);
                String dayLookAdLimitCount = jsonObject.getStr("dayLookAdLimitCount");
                String todayCount = jsonObject.getStr("todayCount");
                // Example: limit "5" and count "5" give 5 <= 5, so todayLimit becomes true; limit
                // "5" and count "3" leave it unchanged. Nothing in this class sets the flag back
                // to false.
                if (Integer.parseInt(dayLookAdLimitCount) <= Integer.parseInt(todayCount)) {
                    todayLimit = true;
                }
                TextView tvProgress = rootView.findViewById(R.id.tvProgress);
                ((MaterialProgressBar) rootView.findViewById(R.id.progress)).setProgress(Integer.parseInt(todayCount));
                // With a count of 3 and a limit of 5 the label reads "3/5".
                tvProgress.setText(todayCount + "/" + dayLookAdLimitCount);
            }
        });
    }

    /**
     * Loads the configured entries, fills the horizontal list and the adapter, captures the type
     * 99 entry for the watch-ad button and wires the red icon to the type 1 entry.
     */
    private void getGamePlayConfig() {
        mPresenter.rewardCanPlayList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                super.onSuccessBody(jsonObject);

                JSONArray list = jsonObject.getJSONArray("list");
                // Keyed by type, so when two items share a type the later one replaces the
                // earlier; only the type 1 lookup after the loop reads this map.
                Map<Integer, PlayGameBean> adMap = new HashMap<>();
                for (JSONObject item : list.toList(JSONObject.class)) {
                    Integer type = item.getInt("type");
                    PlayGameBean playGameBean = new PlayGameBean(item.getStr("status"), item.getStr("remark"), item.getStr("logo"), item.getStr("appKey"), item.getStr("type"), item.getStr("appSecret"));
                    playGameBean.adTime = item.getStr("adTime");
                    adMap.put(type, playGameBean);
                    // Type 1 never enters the horizontal list because it has its own icon; other
                    // types are listed only with status "0". A type 99 item with status "0"
                    // therefore appears both in the list and behind the watch-ad button.
                    if (type != 1) {
                        if (item.getStr("status").equals("0"))
                            mPlayGameData.add(playGameBean);
                    }
                    if (type == 99) {
                        lookAdGameBean = playGameBean;
                    }
                    // Called once per item inside the loop; each call redraws the whole list.
                    mPlayGameAdapter.notifyDataSetChanged();
                }
                PlayGameBean playGameBean = adMap.get(1);
                if (playGameBean != null) {
                    View ivRed = rootView.findViewById(R.id.ivRed);
                    // The icon stays visible for any status other than "1"; the red game is still
                    // initialized and clickable in both cases.
                    if (playGameBean.status.equals("1"))
                        ivRed.setVisibility(View.GONE);
                    mPlayGameUtil.redGameInit(playGameBean.appKey, playGameBean.appSecret);
                    ivRed.setOnClickListener(view -> toCheckAdJoin(playGameBean));
                }
            }
        });

    }

    /**
     * Routes a tap on an entry: type 99 goes straight to the red-packet dialog after a cooldown
     * check, and every other type goes through the server check in bindTypePre.
     */
    private void toCheckAdJoin(PlayGameBean playGameBean) {
        if (playGameBean.type.equals("99")) {
            // The stored value is the absolute time in milliseconds when this entry unlocks,
            // written after each completed ad as now plus adTime seconds.
            long unlockTime = SPUtils.getInstance().getLong(playGameBean.appKey);
            boolean locked = new Date().getTime() < unlockTime;
            if (locked) {
                // Example: adTime "30" stores now + 30000; a tap 12.5 s later shows (30000 -
                // 12500) / 1000 = 17, because integer division drops the fraction.
                ToastUtil.showToast(getContext(), (unlockTime - new Date().getTime()) / 1000 + "秒后再点吧");
            } else {
                if (!mMiniLoadingDialog.isLoading()) {
                    mMiniLoadingDialog.show();
                }
                loadingSeconds = 0;
                startBigRedDialog(playGameBean);
            }
        } else {
            // Remembered in a field so the later payment callbacks and WxPayEvent handler can find
            // the entry again by type.
            selPlayGameType = playGameBean.type + "";
            bindTypePre(playGameBean);
        }
    }

    /**
     * The event reported by the feed ad inside the red-packet dialog; it is reset at the start of
     * each startBigRedDialog call and posted on EventBus only when the dialog is closed after it
     * was set.
     */
    public EcpmEvent xinXiEvent = null;

    /**
     * The last ecpm value reported by a feed or fallback ad; getCoin sends it with the order. It
     * is not cleared between rounds, so an older value stays until a new report replaces it.
     */
    public String ecpmFix;

    /**
     * Fetches the next coin amount, then shows the red-packet dialog and loads a feed ad into its
     * mFlRootAd container. Pressing the dialog runs the reward ad, and a shown ad starts the
     * cooldown and claims the coins.
     */
    private void startBigRedDialog(PlayGameBean playGameBean) {
        xinXiEvent = null;
        new JpGamePresenter().getNextCoin(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onError(String err) {
                super.onError(err);
                if (mMiniLoadingDialog != null) {
                    mMiniLoadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                super.onSuccessBody(jsonObject);
                DialogStartRedpacketBig dialogStartRedpacketBig = new DialogStartRedpacketBig(ActivityUtils.getTopActivity());
                // The dialog's callbacks depend on order: onStart builds mAdUtil with its
                // listener, and onClick uses mAdUtil, so onClick relies on onStart having run
                // first.
                dialogStartRedpacketBig.bindCoin(jsonObject.getStr("nextCoin"), "2").setCallBack(new DialogStartRedpacketBig.ClickCallBack() {

                    private TobidAdUtil mAdUtil;

                    @Override
                    public void onStart() {
                        mAdUtil = new TobidAdUtil().jiliCallBack(new TobidAdUtil.JiLiListener() {

                            @Override
                            public void onError(String err) {
                                mMiniLoadingDialog.dismiss();
                                ToastUtil.showToast(getActivity(), err + TobidConf.jiliId + "-----");
                            }

                            @Override
                            public void onShow(String orderId, String clickSure) {
                                mMiniLoadingDialog.dismiss();
                                // adTime is in whole seconds and the product uses int arithmetic,
                                // which stays exact up to 2147483 seconds; a non-numeric adTime
                                // throws NumberFormatException here.
                                int millis = Integer.parseInt(playGameBean.adTime) * 1000;

                                // The cooldown is written as soon as the ad shows, before the
                                // server claim, so it applies even if getCoin later fails.
                                SPUtils.getInstance().put(playGameBean.appKey, new Date().getTime() + millis);
                                UpGameApp.getAliSafeToken(1, () -> {
                                    // getCoin runs inside the getAliSafeToken callback; on success
                                    // the balance is reloaded through getUserInfo, which in turn
                                    // refreshes the ad progress.
                                    new JpGamePresenter().getCoin(orderId, ecpmFix, new HttpUtil.HttpCallBackImpl() {
                                        @Override
                                        public void onSuccessBody(JSONObject jsonObject) {
                                            super.onSuccessBody(jsonObject);
                                            getUserInfo();
                                        }
                                    });
                                });
                            }
                        });
                    }

                    @Override
                    public void onClick() {
                        mAdUtil.startJiLi(ActivityUtils.getTopActivity(), TAPPCont.userId, playGameBean.appKey);
                    }
                }).setClickClose(() -> {
                    // The event collected from the feed ad is posted only on close, so a report
                    // that arrives after closing is not sent for this dialog.
                    if (xinXiEvent != null)
                        EventBus.getDefault().post(xinXiEvent);
                }).setStart().show();

                TobidAdUtil tobidAdUtil = new TobidAdUtil();
                tobidAdUtil.startXinXi(dialogStartRedpacketBig.mFlRootAd, TAPPCont.userId, ActivityUtils.getTopActivity(), new TobidAdUtil.XinXiEcpmListener() {
                    @Override
                    public void onEcpm(String ecpm) {
                        LogUtils.e("--------------------" + ecpm);
                        ecpmFix = ecpm;

                    }

                    @Override
                    public void onEcpmFix(String ecpm, String clickSure, String adSlot, String platform, String type) {
                        xinXiEvent = new EcpmEvent(ecpm, clickSure, adSlot, platform, type);
                    }

                    // When the feed ad fails, a second ad is loaded through startChaPing, and its
                    // ecpm goes into the same ecpmFix field.
                    @Override
                    public void onError() {
                        TobidAdUtil chaPingAdUtil = new TobidAdUtil();
                        chaPingAdUtil.startChaPing(ActivityUtils.getTopActivity(), TAPPCont.userId, ecpm -> {
                            LogUtils.e("--------------------" + ecpm);
                            ecpmFix = ecpm;
                        });
                    }
                });
            }
        });

    }

    /**
     * Starts as "1" and is replaced by the tapped entry's type in toCheckAdJoin; payment
     * follow-ups match adapter items against it.
     */
    public String selPlayGameType = "1";

    /**
     * Asks the server whether the selected type may be played, then applies the local cooldown. A
     * blank vipTime in the reply means an ad must be watched first; any other value starts the
     * game directly. Only the success path is overridden, so failures are handled by
     * HttpCallBackImpl's default.
     */
    public void bindTypePre(PlayGameBean playGameBean) {
        // The request uses the field selPlayGameType, not playGameBean.type; the two agree because
        // toCheckAdJoin sets the field just before calling here.
        new JpGamePresenter().thisGameCanPlay(selPlayGameType, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                super.onSuccessBody(jsonObject);
                long unlockTime = SPUtils.getInstance().getLong(playGameBean.appKey);
                boolean locked = new Date().getTime() < unlockTime;
                if (locked) {
                    ToastUtil.showToast(getContext(), (unlockTime - new Date().getTime()) / 1000 + "秒后再点吧");
                } else {
                    String vipTime = jsonObject.getStr("vipTime");
                    if (StrUtil.isBlank(vipTime)) {
                        if (!mMiniLoadingDialog.isLoading()) {
                            mMiniLoadingDialog.show();
                        }
                        loadingSeconds = 0;
                        new ADUtils(new ADUtils.AdCallBack() {
                            @Override
                            public void onReward(String tip) {
                            }

                            @Override
                            public void onShowEnd(String orderId, String ecpm) {
                                mMiniLoadingDialog.dismiss();
                                // As in the red-packet flow, the cooldown starts when the ad
                                // shows, and its length comes from the entry's adTime in seconds.
                                int millis = Integer.parseInt(playGameBean.adTime) * 1000;

                                SPUtils.getInstance().put(playGameBean.appKey, new Date().getTime() + millis);
                                UpGameApp.getAliSafeToken(1, () -> {
                                    // Joining sends the ad's orderId; the game opens only after
                                    // the server accepts it, and an error shows the server message
                                    // in a toast.
                                    new JpGamePresenter().toJoinAdGame(orderId, selPlayGameType, new HttpUtil.HttpCallBackImpl() {
                                        @Override
                                        public void onSuccessBody(JSONObject jsonObject) {
                                            super.onSuccessBody(jsonObject);
                                            startPlayJoinIng(playGameBean);
                                        }

                                        @Override
                                        public void onError(String e) {
                                            super.onError(e);
                                            ToastUtil.showToast(getContext(), e + TobidConf.jiliId + "-----");
                                        }
                                    });
                                });
                            }

                            @Override
                            public void onError(String str) {
                                mMiniLoadingDialog.dismiss();
                                ToastUtil.showToast(getActivity(), str + TobidConf.jiliId + "-----");
                            }
                        }).loadReward("");
                    } else {
                        startPlayJoinIng(playGameBean);
                    }

                }

            }

        });

    }

    /**
     * Shows a choice between buying VIP, watching an ad, or going on. Both the payment path and
     * the ad path lead back to bindTypePre, so the server check is repeated before a game opens.
     */
    private void dialogToAd(JSONObject json, PlayGameBean playGameBean) {


        mVipDialog.bindType(json).setListener(new AdOrVipDialog.DialogListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onVip() {
                // The pay dialog returns a type and extra data; createVip creates an order, and
                // its payId is used to ask for the Alipay or WeChat parameters.
                DialogPaySel dialogPay = new DialogPaySel(ActivityUtils.getTopActivity()).setSureSelListener((type, payExtra) -> {
                    mPresenter.createVip(type, payExtra, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject jsonObject) {
                            super.onSuccessBody(jsonObject);
                            String payId = jsonObject.getStr("payId");
                            // "1" gets an order string from the "data" field of the raw reply and
                            // hands it to aliPay; "2" passes the reply body to wxPay. Any other
                            // type does nothing after the order is created.
                            if (type.equals("1")) {
                                mPresenter.aliPay(payId, new HttpUtil.HttpCallBackImpl() {
                                    @Override
                                    public void onSuccess(String s) {
                                        super.onSuccess(s);
                                        String data = JSONUtil.parseObj(s).getStr("data");
                                        LogUtils.e("---------------");
                                        LogUtils.e(data);
                                        LogUtils.e("---------------");
                                        aliPay(data);
                                    }

                                });
                            } else if (type.equals("2")) {

                                mPresenter.wxPay(payId, new HttpUtil.HttpCallBackImpl() {
                                    @Override
                                    public void onSuccessBody(JSONObject jsonObject) {
                                        wxPay(jsonObject);
                                    }
                                });
                            }
                        }
                    });
                });
                dialogPay.show();
            }

            @Override
            public void onAd() {
                // Same cooldown check, ad and join sequence as bindTypePre, except that a
                // successful join calls bindTypePre again instead of opening the game directly.
                long unlockTime = SPUtils.getInstance().getLong(playGameBean.appKey);
                boolean locked = new Date().getTime() < unlockTime;
                if (locked) {
                    ToastUtil.showToast(getContext(), (unlockTime - new Date().getTime()) / 1000 + "秒后再点吧");
                } else {
                    if (!mMiniLoadingDialog.isLoading()) {
                        mMiniLoadingDialog.show();
                    }
                    loadingSeconds = 0;
                    new ADUtils(new ADUtils.AdCallBack() {
                        @Override
                        public void onReward(String tip) {
                        }

                        @Override
                        public void onShowEnd(String orderId, String ecpm) {
                            mMiniLoadingDialog.dismiss();
                            int millis = Integer.parseInt(playGameBean.adTime) * 1000;

                            SPUtils.getInstance().put(playGameBean.appKey, new Date().getTime() + millis);
                            UpGameApp.getAliSafeToken(1, () -> {
                                new JpGamePresenter().toJoinAdGame(orderId, selPlayGameType, new HttpUtil.HttpCallBackImpl() {
                                    @Override
                                    public void onSuccessBody(JSONObject jsonObject) {
                                        super.onSuccessBody(jsonObject);
                                        if (mVipDialog != null) {
                                            bindTypePre(playGameBean);
                                        }
                                    }

                                    @Override
                                    public void onError(String e) {
                                        super.onError(e);
                                        ToastUtil.showToast(getContext(), e + TobidConf.jiliId + "-----");

                                    }
                                });
                            });
                        }

                        @Override
                        public void onError(String str) {
                            mMiniLoadingDialog.dismiss();
                            ToastUtil.showToast(getActivity(), str + TobidConf.jiliId + "-----");
                        }
                    }).loadReward("");
                }
            }

            @Override
            public void onNext() {
                // onNext skips both the payment and the ad and opens the game; onClose does
                // nothing.
                startPlayJoinIng(playGameBean);
            }

            @Override
            public void onClose() {

            }
        }).show();
    }


    /**
     * Dispatches by type to the matching PlayGameUtil start method for "1" through "6"; any other
     * type, including "99", does nothing.
     */
    private void startPlayJoinIng(PlayGameBean playGameBean) {
        if (playGameBean.type.equals("1")) {
            mPlayGameUtil.redGameStart(playGameBean.appKey, playGameBean.appSecret);
        } else if (playGameBean.type.equals("2")) {
            mPlayGameUtil.xwStart(playGameBean.appKey, playGameBean.appSecret);
        } else if (playGameBean.type.equals("3")) {
            mPlayGameUtil.mgjStart(playGameBean.appKey, playGameBean.appSecret);
        } else if (playGameBean.type.equals("4")) {
            mPlayGameUtil.tjStart(playGameBean.appKey, playGameBean.appSecret);
        } else if (playGameBean.type.equals("5")) {
            mPlayGameUtil.jhlStart(playGameBean.appKey, playGameBean.appSecret);
        } else if (playGameBean.type.equals("6")) {
            mPlayGameUtil.yyzStart(playGameBean.appKey, playGameBean.appSecret);
        }
    }


    /**
     * Undoes the EventBus registration and stops the timeout timer started in initRootData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mSubscribe != null) {
            mSubscribe.dispose();
        }

    }

    /**
     * Runs on the main thread and repeats the server check for the entry matching selPlayGameType.
     * Only adapter items are searched, and type 1 is never added to that list, so when
     * selPlayGameType is "1" nothing matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEntryActivity.WxPayEvent event) {
        LogUtils.e("kkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkkk");
        if (mVipDialog != null) {
            for (PlayGameBean datum : mPlayGameAdapter.getData()) {
                if (datum.type.equals(selPlayGameType)) {
                    bindTypePre(datum);
                }
            }
        }
    }

    /**
     * Has no thread mode set, so it runs on the thread that posted the event; it reloads sign
     * info, which also reloads user info.
     */
    @Subscribe()
    public void onEvent(LoginEvent event) {
        LogUtils.e("-------------------asdas");
        getSignInfo();

    }

    /**
     * Runs the Alipay payment for a server-made order string and reacts to its result status.
     */
    @SuppressLint("CheckResult")
    public void aliPay(String orderInfo) {
        // payV2 blocks until the Alipay screen returns, so it runs on the io scheduler while the
        // result is handled on the main thread.
        Observable.just(orderInfo).subscribeOn(Schedulers.io()).map(item -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(item, true);
            return result;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultObj -> {
                    LogUtils.e(resultObj);
                    // "9000" repeats the server check for the selected entry, as the WxPayEvent
                    // handler does; "8000" only reports that payment is pending, and any other
                    // status is shown as a failure. A result map without resultStatus throws
                    // NullPointerException here.
                    if (resultObj.get("resultStatus").equals("9000")) {
                        ToastUtils.showShort("支付成功");
                        for (PlayGameBean datum : mPlayGameAdapter.getData()) {
                            if (datum.type.equals(selPlayGameType)) {
                                bindTypePre(datum);
                            }
                        }
                    } else if (resultObj.get("resultStatus").equals("8000")) {
                        ToastUtils.showShort("支付处理中，请稍后");

                    } else {
                        ToastUtils.showShort("订单支付失败");
                    }
                });
    }

    /**
     * Each time the fragment is shown the balance and ad progress are reloaded.
     */
    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        getUserInfo();
    }

    /**
     * Loads the user's coin balance and nickname, then chains into getAdViewConfig.
     */
    private void getUserInfo() {
        mPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                super.onSuccessBody(jsonObject);

                TextView tvCoin = rootView.findViewById(R.id.tvCoin);
                TextView tvToApply = rootView.findViewById(R.id.tvToApply);
                // Multiplying by "1" turns the string into a BigDecimal so it can be rounded;
                // "12345.6" shows as "12346".
                tvCoin.setText(NumberUtil.mul(jsonObject.getStr("userCoin"), "1").setScale(0, RoundingMode.HALF_UP).toString());
                // "12345.6" × 0.0001 = 1.23456, rounded half-up to three places, gives "≈ 1.235元
                // >".
                tvToApply.setText("≈ " + NumberUtil.mul(jsonObject.getStr("userCoin"), "0.0001").setScale(3, RoundingMode.HALF_UP).toString() + "元 >");
                tvToApply.setOnClickListener(v -> {
                    ActivityUtils.startActivity(MeToApplyActivity.class);
                });
                tvCoin.setOnClickListener(v -> {
                    ActivityUtils.startActivity(MeToApplyActivity.class);
                });
                TAPPCont.name = jsonObject.getStr("nickName");
                // Called only after the user info succeeds, so ad progress is not loaded if that
                // request fails.
                getAdViewConfig();

            }
        });
    }

    /**
     * Reloads the sign-in strip, today's reward and the streak count, and then asks for user info.
     */
    private void getSignInfo() {
        // Looked up here rather than in initRootData, because initRootData calls this method
        // before it sets the sign-in click listener.
        mIvToSign = rootView.findViewById(R.id.ivToSign);
        mPresenter.getSignInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                JSONArray daySignList = jsonObject.getJSONArray("daySignList");
                // Cleared first, so each reload replaces the strip instead of adding to it.
                mData.clear();
                for (JSONObject item : daySignList.toList(JSONObject.class)) {
                    SignBean bean = new SignBean();
                    bean.sign = item.getStr("sign");
                    bean.coin = item.getStr("coin");
                    mData.add(bean);
                }
                mAdapter.notifyDataSetChanged();

                String todayWillGet = jsonObject.getStr("todayWillGet");
                String totalSign = jsonObject.getStr("totalSign");
                isTodaySign = jsonObject.getStr("todaySign");
                // Only switches to the signed image; nothing here switches back when todaySign
                // later comes back blank.
                if (StrUtil.isNotBlank(isTodaySign)) {
                    mIvToSign.setImageDrawable(getResources().getDrawable(R.drawable.tastbtnm1_h));

                }

                TextView tvTodayWillGetSign = rootView.findViewById(R.id.tvTodayWillGetSign);
                TextView tvTotalSign = rootView.findViewById(R.id.tvTotalSign);

                SpanUtils.with(tvTodayWillGetSign)
                        .append("今日签到可得")
                        .append(todayWillGet).setForegroundColor(Color.parseColor("#FF5B61"))
                        .append("金币")
                        .create();

                SpanUtils.with(tvTotalSign)
                        .append("已连续签到")
                        .append(totalSign).setForegroundColor(Color.parseColor("#FF5B61"))
                        .append("天")
                        .create();
            }
        });
        // Runs straight after the request is sent, not in its callback, so user info loads whether
        // or not the sign request succeeds.
        getUserInfo();
    }

    /**
     * Created on the first wxPay call and reused afterwards; checkWX reads it, so it must be set
     * before checkWX runs.
     */
    IWXAPI api;


    /**
     * Returns whether WeChat is installed. The double negation cancels out: isWXAppInstalled()
     * true gives true, and an exception leaves isPaySupported at true, so the method returns
     * false.
     */
    private boolean checkWX() {
        boolean isPaySupported = true;
        try {
            isPaySupported = !api.isWXAppInstalled();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return !isPaySupported;
    }

    /**
     * Builds a WeChat PayReq from the server's payment fields and sends it.
     */
    public void wxPay(JSONObject jsonObject) {
        String appId = jsonObject.getStr("appid");
        // The API object keeps the appid from its first creation; a later call with a different
        // appid still uses that object, though registerApp below receives the new appid.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), appId, true);
        }
        boolean isInstall = checkWX();
        if (!isInstall) {
            // Stops here without sending anything when checkWX returns false, which includes the
            // case where the check threw.
            ToastUtils.showShort("您手机尚未安装微信，请安装后再试");
            return;
        }

        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        // The keys are read in the lowercase form the server returns; a missing key leaves the
        // field null.
        request.partnerId = jsonObject.getStr("partnerid");
        request.prepayId = jsonObject.getStr("prepayid");
        request.packageValue = jsonObject.getStr("package");
        request.nonceStr = jsonObject.getStr("noncestr");
        request.timeStamp = jsonObject.getStr("timestamp");
        request.sign = jsonObject.getStr("sign");
        api.sendReq(request);
    }

}
