/*
 * Runs the home tab: it loads the banner images, shows the user's area, and routes the feature
 * tiles to their activities when TAPPCont.isLoginTip() lets them through. After a one-second
 * background delay, an ad banner is shown only if the saved "yinshi" preference equals "1". The
 * coin button plays an ad through CocosCallBackHelper, and two checks limit how often that can
 * happen: the lookAdIng flag, cleared by a three-second background task, and a 60-second gap since
 * the saved lastCoinTime. A login event delivered over EventBus reloads the area.
 */
package top.lorrenia.model_multui.fragment;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.florent37.viewanimator.ViewAnimator;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.JiKuaiDiActivity;
import top.lorrenia.model_multui.activity.LoginByCode;
import top.lorrenia.model_multui.activity.ShengHuoQuanActivity;
import top.lorrenia.model_multui.activity.UserAreaActivity;
import top.lorrenia.model_multui.activity.UserFetchKdActivity;
import top.lorrenia.model_multui.activity.UserFetchWmActivity;
import top.lorrenia.model_multui.adapter.PicBannerAdapter;
import top.lorrenia.model_multui.databinding.FragmentMainBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_multui.CocosCallBackHelper;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_upsafe.SafeApp;
import top.lorrenia.privacy.PrivacyInit;

/**
 * 菜单首页
 */
public class MainFragment extends SuperBaseFragment {
    private AreaPresenter mAreaPresenter;
    private FragmentMainBinding mBind;

    @Override
    public int initLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        // The completion callback is empty, so nothing here waits on privacy initialization.
        new PrivacyInit().init(() -> {

        });
        mBind = FragmentMainBinding.bind(view);
        mAreaPresenter = new AreaPresenter();
        initBanner();
        EventBus.getDefault().register(this);
        mBind.clGetKd.setOnClickListener(view1 -> {
            if (TAPPCont.isLoginTip()) {
                ActivityUtils.startActivity(UserFetchKdActivity.class);
            }
        });
        mBind.clWm.setOnClickListener(view1 -> {
            if (TAPPCont.isLoginTip()) {
                ActivityUtils.startActivity(JiKuaiDiActivity.class);
            }
        });
        mBind.clPt.setOnClickListener(view1 -> {
            if (TAPPCont.isLoginTip()) {
                ActivityUtils.startActivity(ShengHuoQuanActivity.class);
            }
        });
        mBind.clQc.setOnClickListener(view1 -> {
            if (TAPPCont.isLoginTip()) {
                // fetchType is set as shared state before the activity starts, so
                // UserFetchWmActivity can read it when it opens.
                TAPPCont.fetchType = "3";
                ActivityUtils.startActivity(UserFetchWmActivity.class);
            }
        });
        mTvAreaName = mBind.tvAreaName;
        // The area lookup needs a token; without one, the area is loaded later when the login
        // event calls checkArea.
        if (StrUtil.isNotBlank(TAPPCont.token)) {
            checkArea();
        }
        mTvAreaName.setOnClickListener(view1 -> {
            // Area selection opens only while the label still shows its placeholder, so a user
            // whose area is already set cannot change it from here.
            if (!mTvAreaName.getText().toString().equals("选择地址")) return;
            ActivityUtils.startActivity(UserAreaActivity.class);
        });

        ViewAnimator.animate(mBind.ivGetCoin).rubber().repeatCount(-1).duration(2000).start();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The one-second sleep only delays onSuccess, which then runs the preference check
                // and the banner display.
                Thread.sleep(1000);
                return 1;
            }

            @Override
            public void onSuccess(Object result) {
                String yinshi = SPUtils.getInstance().getString("yinshi", "");
                if (yinshi.equals("1")) {
                    new ADUtils().showBanner(mBind.flAd);
                }
            }
        });
        mBind.clGet.setOnClickListener(view1 -> {
            if (TAPPCont.isLoginTip()) {
                // lookAdIng blocks a second tap until the three-second task below clears it,
                // whether or not the ad has finished.
                if (lookAdIng) {
                    ToastUtils.showShort("点击太快了，稍稍后再试试");
                    return;
                }
                long lastCoinTime = SPUtils.getInstance().getLong("lastCoinTime", 0);
                // The gap is measured in milliseconds: a saved time 30,000 ms ago gives 30000 <
                // 60000, so the tap is refused; a default of 0 always passes.
                if (System.currentTimeMillis() - lastCoinTime < 60 * 1000) {
                    ToastUtils.showShort("广告观看间隔1分钟，请稍后再试");
                    return;
                }
                // SafeApp is initialized on every accepted tap, using the top activity's
                // application, the base URL and the channel.
                SafeApp.init(ActivityUtils.getTopActivity().getApplication(), TAPPCont.baseUrl, TAPPCont.channel);
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                    @Override
                    public Object doInBackground() throws Throwable {
                        SystemClock.sleep(3000);
                        return 1;
                    }

                    @Override
                    public void onSuccess(Object result) {
                        lookAdIng = false;
                    }
                });
                CocosCallBackHelper.toShowAd("guoguan", (type) -> {
                });
                // The flag is set after the ad request and the reset task start, and all three run
                // in the same click on the main thread, so no other tap can slip in between.
                lookAdIng = true;
            } else {
                ActivityUtils.startActivity(LoginByCode.class);
            }
        });

    }

    public boolean lookAdIng = false;
    private TextView mTvAreaName;

    private void initBanner() {
        BannerViewPager bannerView = mBind.bannerView2;
        IndicatorView indicatorView = mBind.indicatorView;
        mAreaPresenter.bannerList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccess(String body) {
                // Each entry's "picUrl" becomes one banner page, in the order the server returns
                // them.
                JSONArray list = JSONUtil.parseObj(body).getJSONArray("data");
                ArrayList<String> imgs = new ArrayList<>();
                for (JSONObject json : list.jsonIter()) {
                    imgs.add(json.getStr("picUrl"));
                }
                bannerView.refreshData(imgs);
            }
        });
        // Setup uses PicBannerAdapter, rounded corners and the indicator view, and create() runs
        // before any data arrives; refreshData later supplies the images.
        bannerView.setIndicatorSliderGap(SizeUtils.dp2px(6))
                .setIndicatorView(indicatorView)
                .setIndicatorSliderWidth(SizeUtils.dp2px(10))
                .setRoundCorner(SizeUtils.dp2px(6))
                .setOnPageClickListener((view, position) -> {
                }).setAdapter(new PicBannerAdapter(0)).setOnPageClickListener((view, position) -> {
                })
                .setIndicatorSliderColor(Color.parseColor("#D8D8D8"), getResources().getColor(R.color.colorPrimaryRed))
                .create();
        indicatorView.setVisibility(View.VISIBLE);
        // 指示器滑动模式
        bannerView.setIndicatorVisibility(View.GONE)
                .setIndicatorSlideMode(2)
                .setIndicatorView(indicatorView);
    }

    private void checkArea() {
        mAreaPresenter.getUserArea(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject areaInfo) {
                // A null area body means the user has no area yet, so area selection opens right
                // away instead of the label being filled.
                if (areaInfo == null) {
                    ActivityUtils.startActivity(UserAreaActivity.class);
                } else {
                    mTvAreaName.setText(areaInfo.getStr("areaName"));
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginByCode.LoginEvent event) {
        checkArea();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
