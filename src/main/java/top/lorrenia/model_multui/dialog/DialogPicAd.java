/*
 * Shows a full-height ad dialog with a banner, a native ad slot and a picture, and keeps its close
 * button locked until a countdown ends. initView wires the views and starts an RxJava interval
 * that counts the number in mIvClosePre down, then swaps the pending close view for the real one.
 * The confirm text and the real close button both call the optional GetListener before dismissing,
 * so bindOnClick sets what happens on either exit. bindPic loads into mIvRed, so it needs initView
 * to have run first.
 */
package top.lorrenia.model_multui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogPicAd extends BaseCustomDialog {
    private ImageView mIvRed;
    private TextView mTvToChatWithGet;
    /**
     * Optional; when null, both exits only dismiss the dialog.
     */
    GetListener mGetListener;
    private Disposable mSubscribe;
    private TextView mIvClosePre;
    private ImageView mIvClose;

    public DialogPicAd(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_pic_ad;
    }

    @Override
    protected void initView(View rootView) {

        FrameLayout flBanner = rootView.findViewById(R.id.flBanner);
        new ADUtils().showBanner(flBanner);
        new ADUtils().showXinXi(rootView.findViewById(R.id.adViewNative));
        mTvToChatWithGet = rootView.findViewById(R.id.tvToChatWithGet);
        mTvToChatWithGet.setOnClickListener(v -> {
            if (mGetListener != null) {
                mGetListener.get();
            }
            dismiss();
        });
        mIvRed = rootView.findViewById(top.lorrenia.model_ui.R.id.ivRed);
        mIvClose = rootView.findViewById(top.lorrenia.model_ui.R.id.ivClose);
        mIvClosePre = rootView.findViewById(top.lorrenia.model_ui.R.id.ivClosePre);
        mIvClosePre.setOnClickListener(v -> {
            // Only shows a toast while the displayed number is above zero; this view has no other
            // action.
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
            }
        });
        mIvClose.setOnClickListener(v -> {
            // The real close button reads the countdown text even after the pending view is
            // hidden; the final tick leaves it at 0, which lets the click through.
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
                return;
            }
            if (mGetListener != null) {
                mGetListener.get();
            }
            dismiss();
        });

        // 5-second countdown before the close button becomes available
        mSubscribe = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // interval emits 0 after the first second, so the text runs 5, 4, 3, 2, 1 and
                // reaches 0 at aLong 5, about six seconds after subscribing.
                long secondsLeft = 5L - aLong;
                // Disposing stops further ticks, so the swap happens once; the text is still set
                // to 0 below, which the close checks rely on.
                if (secondsLeft <= 0 && !mSubscribe.isDisposed()) {
                    mSubscribe.dispose();
                    mIvClosePre.setVisibility(View.GONE);
                    mIvClose.setVisibility(View.VISIBLE);
                }
                mIvClosePre.setText("" + secondsLeft);
            }
        });
    }

    public interface GetListener {
        void get();
    }

    public DialogPicAd bindOnClick(GetListener listener) {
        mGetListener = listener;
        return this;
    }

    @Override
    public int setHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public int setWidth(int widthPer) {
        // Ignores the requested value and always passes 10 to the base implementation.
        return super.setWidth(10);
    }

    public DialogPicAd bindPic(String picUrl) {
        GlideUtils.init().bindNullPic(mIvRed, picUrl);
        return this;
    }
}
