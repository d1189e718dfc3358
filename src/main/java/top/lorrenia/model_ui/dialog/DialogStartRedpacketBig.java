/*
 * Dialog that ignores the back key and keeps its close button hidden during a countdown. An RxJava
 * interval ticks once a second on the main thread and writes the seconds left into mIvClosePre.
 * Taps on that label or on the background parse this text and show a toast while it is above zero.
 * When the count reaches zero, the timer is disposed, the real close button appears and
 * closeCallBack fires. On detach the timer is disposed if it is still running and callBack.onClick
 * runs.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogStartRedpacketBig extends BaseCustomDialog {
    private ImageView mIvClose;
    private TextView mIvClosePre;
    private Disposable mSubscribe;
    public FrameLayout mFlRootAd;
    private TextView mIvTop1Coin;
    private TextView mIvTop2Coin;

    public DialogStartRedpacketBig(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_start_redpacket_big;
    }

    @Override
    public boolean setCanClose() {
        return false;
    }

    @Override
    protected void initView(View root) {
        mIvTop1Coin = root.findViewById(R.id.ivTop1Coin);
        mIvTop2Coin = root.findViewById(R.id.ivTop2Coin);
        mIvClose = root.findViewById(R.id.ivClose);
        mFlRootAd = root.findViewById(R.id.flRootAd);
        mIvClose.setOnClickListener(v -> dismiss());
        mIvClosePre = root.findViewById(R.id.ivClosePre);
        mIvClosePre.setOnClickListener(v -> {
            // This label only shows a toast; it never closes the dialog.
            int secondsLeft = Integer.parseInt(mIvClosePre.getText().toString());
            if (secondsLeft > 0) {
                ToastUtils.showShort("倒计时未结束");
            }
        });
        // 15 second countdown before the close button is shown
        mSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // interval emits 0 after the first second, so the label reads 15 at one
                    // second. It reaches 0 on the tick where aLong is 15, sixteen seconds after
                    // start.
                    long secondsLeft = 15 - aLong;
                    if (secondsLeft <= 0) {
                        // The isDisposed check keeps the button swap and the callback to a single
                        // run.
                        if (!mSubscribe.isDisposed()) {
                            mSubscribe.dispose();
                            mIvClosePre.setVisibility(View.GONE);
                            mIvClose.setVisibility(View.VISIBLE);
                            // closeCallBack is called without a null check, so setClickClose must
                            // be called before the count ends.
                            closeCallBack.onClick();
                        }
                    }
                    // This runs after the zero branch too, so the label ends at "0", which lets
                    // the background tap dismiss.
                    mIvClosePre.setText(secondsLeft + "");
                });
        root.findViewById(R.id.ivBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the countdown from the label text, so the text must stay numeric.
                int secondsLeft = Integer.parseInt(mIvClosePre.getText().toString());
                if (secondsLeft > 0) {
                    ToastUtils.showShort("倒计时未结束");
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer updates the views of a detached dialog.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
        // Runs on every detach, whether the close button or the background tap caused it.
        if (callBack != null) {
            callBack.onClick();
        }
    }

    ClickCallBack callBack;
    ClickCloseCallBack closeCallBack;

    /**
     * Fires onStart immediately, so setCallBack must come before it in a chain.
     */
    public DialogStartRedpacketBig setStart() {
        if (callBack != null) {
            callBack.onStart();
        }
        return this;
    }


    public interface ClickCloseCallBack {
        void onClick();
    }

    public interface ClickCallBack {
        void onClick();

        void onStart();
    }

    public DialogStartRedpacketBig setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public DialogStartRedpacketBig setClickClose(ClickCloseCallBack closeCallBack) {
        this.closeCallBack = closeCallBack;
        return this;
    }

    /**
     * Empty override, so the back key never closes this dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Writes into the text views found in initView; coinStr gets a leading plus sign.
     */
    public DialogStartRedpacketBig bindCoin(String coinStr, String tipNum) {
        mIvTop1Coin.setText("+" + coinStr);
        mIvTop2Coin.setText("抽奖券 " + tipNum);
        return this;
    }
}
