/*
 * Shows a reward dialog in which a GIF plays once and then the reward panel appears, with native
 * and banner ads alongside. The panel shows the coin amount given to setEcpm. A five-second
 * countdown, shared through the text of mIvClosePre, gates both the close icon and the get button,
 * and both parse that text to decide whether time remains. setEcpm writes into views that initView
 * finds, so it works only once the content view has been set up.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogRewardHasAd extends BaseCustomDialog {

    private ImageView mIvClose;
    private Get getListener;
    /**
     * Handle on the countdown subscription. The tick callback disposes it itself once the count
     * reaches zero.
     */
    private Disposable mSubscribe;
    private TextView mIvClosePre;
    private TextView mTvMoney;
    private TextView mTvTotalCoin;

    public DialogRewardHasAd(Context context) {
        super(context);
    }

    @Override
    protected void initView(View parent) {
        initClose(parent);

        mTvMoney = parent.findViewById(R.id.tvMoney);
        mTvTotalCoin = parent.findViewById(R.id.tvTotalCoin);
        // Get fires only after the countdown. The listener runs first and the dialog is dismissed
        // after it.
        parent.findViewById(R.id.ivBtnGet).setOnClickListener(view -> {
            //如果倒计时没结束
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
                return;
            }
            if (getListener != null) {
                getListener.onGet();
            }
            dismiss();
        });

        ImageView ivBg01 = parent.findViewById(R.id.ivBg01);
        View clBg = parent.findViewById(R.id.clBg);
        // Loads the GIF into ivBg01. Both listener methods return false, so Glide still applies
        // the result to the ImageView itself.
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.giff)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable drawable, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        //设置播放次数，默认无限循环
                        drawable.setLoopCount(1);
                        // When the single play ends, the GIF view is removed and clBg is made
                        // visible in its place.
                        drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                ivBg01.setVisibility(View.GONE);
                                clBg.setVisibility(View.VISIBLE);
                            }
                        });
                        return false;
                    }
                })
                .into(ivBg01);

    }

    public DialogRewardHasAd setGetListener(Get listener) {
        this.getListener = listener;
        return this;
    }

    private void initClose(View contentView) {
        mIvClose = contentView.findViewById(R.id.ivClose);
        mIvClosePre = contentView.findViewById(R.id.ivClosePre);
        //信息流广告
        new ADUtils().showXinXi(contentView.findViewById(R.id.adViewNative));
        new ADUtils().showBanner(contentView.findViewById(R.id.flBanner));

        // Tapping the countdown number only shows a toast while time remains. It never closes the
        // dialog.
        mIvClosePre.setOnClickListener(view -> {
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
            }
        });
        mIvClose.setOnClickListener(view -> {
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
                return;
            }
            dismiss();
        });
        // interval emits 0, 1, 2, ... starting one second after subscribing. The text therefore
        // reads 5 at one second and 0 at six seconds, and at that point the number is hidden and
        // the close icon is shown. The field is read inside the callback, which works because the
        // first tick comes a second after the assignment.
        mSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {

                    long secondsLeft = 5 - aLong;
                    if (secondsLeft <= 0 && !mSubscribe.isDisposed()) {
                        mSubscribe.dispose();
                        mIvClosePre.setVisibility(View.GONE);
                        mIvClose.setVisibility(View.VISIBLE);
                    }
                    mIvClosePre.setText("" + secondsLeft);
                });
    }


    @Override
    public int setHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public int setWidth(int widthPer) {
        // Ignores the passed widthPer and always hands 10 to the base class.
        return super.setWidth(10);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_reward_2;
    }

    public DialogRewardHasAd setEcpm(String ecpm) {

        // The eCPM string is rounded up to a whole number. For example, "12.3" becomes 13 and the
        // label reads +13金币.
        mTvMoney.setText("+" + NumberUtil.toBigDecimal(ecpm).setScale(0, RoundingMode.CEILING) + "金币");
        // The running total comes from the shared TAPPCont.totalCoin. When it is blank, the total
        // line is hidden instead of showing an empty value.
        if (StrUtil.isNotBlank(TAPPCont.totalCoin)) {
            mTvTotalCoin.setText("累计获得:" + TAPPCont.totalCoin + "金币");
        } else {
            mTvTotalCoin.setVisibility(View.GONE);
        }

        return this;
    }

    public interface Get {
        void onGet();
    }
}
