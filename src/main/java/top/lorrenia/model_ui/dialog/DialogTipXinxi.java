/*
 * Shows a tip dialog with an HTML message, banner and native ads, and a five-second countdown that
 * must finish before the dialog can be left. Both the confirm button and the close icon call
 * GetListener.get and then dismiss, so leaving by either route reports the same event. bindErr
 * writes into the text view found in initView, so it works only once the content view has been set
 * up.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogTipXinxi extends BaseCustomDialog {

    GetListener mGetListener;
    private ImageView mIvClose;
    private TextView mTvBindText;
    private Disposable mSubscribe;
    private TextView mIvClosePre;

    public DialogTipXinxi(Context context) {
        super(context);

    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    protected void initView(View parent) {
        mTvBindText = parent.findViewById(R.id.tvBindText);
        // Blocked while the countdown text is above zero. After that, the listener runs before the
        // dismiss.
        parent.findViewById(R.id.tvBind).setOnClickListener(view -> {

            //如果倒计时没结束
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
                return;
            }

            if (mGetListener != null) {
                mGetListener.get();
            }
            dismiss();
        });
        //信息流广告
        new ADUtils().showBanner(parent.findViewById(R.id.flBanner));
        new ADUtils().showXinXi(parent.findViewById(R.id.adViewNative));
        initTimeClose(parent);
    }

    private void initTimeClose(View containerView) {
        mIvClose = containerView.findViewById(R.id.ivClose);
        mIvClosePre = containerView.findViewById(R.id.ivClosePre);
        mIvClosePre.setOnClickListener(view -> {
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
            }
        });
        // Unlike DialogRewardHasAd and DialogStartRedpacketAd, closing here also calls the
        // listener, so the caller cannot tell close from confirm.
        mIvClose.setOnClickListener(view -> {
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
                return;
            }

            if (mGetListener != null) {
                mGetListener.get();
            }
            dismiss();
        });
        // interval first fires one second after subscribing, with 0, so the text goes 5, 4, ... 0.
        // At 0 the subscription disposes itself, hides the number and reveals the close icon.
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


    public DialogTipXinxi bindOnClick(GetListener listener) {
        this.mGetListener = listener;
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_tip_xinxi;
    }

    public DialogTipXinxi bindErr(String errDes) {

        // errDes is parsed as HTML, so tags such as <b> show as styling rather than as literal
        // text.
        mTvBindText.setText(Html.fromHtml(errDes));
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface GetListener {
        void get();
    }
}
