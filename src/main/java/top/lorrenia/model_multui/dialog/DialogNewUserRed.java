/*
 * Shows a full-height dialog with a banner ad, a native ad, a claim button and a close control
 * locked behind a five-second countdown. The claim button calls the listener set through
 * bindOnClick, if there is one, and then dismisses. The close button dismisses only after the
 * countdown has written "0". The countdown shows 5 down to 1 at one-second ticks and, on the sixth
 * tick, swaps the number for the close icon.
 */
package top.lorrenia.model_multui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.privacy.BaseCustomDialog;

@SuppressLint("SetTextI18n")
public class DialogNewUserRed extends BaseCustomDialog {


    GetListener mGetListener;
    private TextView mTvToChatWithGet;
    private ImageView mIvClose;
    private TextView mIvClosePre;
    private Disposable mSubscribe;

    public DialogNewUserRed(Context context) {
        super(context);
    }

    /**
     * Returns this for chaining. The listener is read at click time, so it must be set before the
     * button is pressed.
     */
    public DialogNewUserRed bindOnClick(GetListener listener) {
        mGetListener = listener;
        return this;
    }

    public interface GetListener {
        void get();
    }

    @Override
    protected void initView(View view) {
        FrameLayout flBanner = view.findViewById(R.id.flBanner);
        new ADUtils().showBanner(flBanner);

        ATNativeAdView adNative = view.findViewById(R.id.adViewNative);
        new ADUtils().showXinXi(adNative);


        mTvToChatWithGet = view.findViewById(R.id.tvToChatWithGet);
        mTvToChatWithGet.setOnClickListener(v -> {
            // The listener is optional, and dismiss runs either way.
            if (mGetListener != null) mGetListener.get();
            dismiss();
        });

        mIvClose = view.findViewById(top.lorrenia.model_ui.R.id.ivClose);
        mIvClosePre = view.findViewById(top.lorrenia.model_ui.R.id.ivClosePre);

        mIvClosePre.setOnClickListener(v -> {
            // Tapping the number only shows a "countdown not finished" toast while it is above
            // zero.
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
            }
        });

        mIvClose.setOnClickListener(v -> {
            // Closing is blocked while the shown number is above zero.
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
                return;
            }
            dismiss();
        });



        mSubscribe = Observable
                .interval(1, TimeUnit.SECONDS)//间隔n秒
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    // secondsLeft = 5 - it, so 0 is reached on the sixth emission, about six
                    // seconds after initView.
                    long secondsLeft = 5 - it;
                    if (secondsLeft <= 0 && !mSubscribe.isDisposed()) {//如果事件已经发送完毕了 就停止发射
                        mSubscribe.dispose();
                        mIvClosePre.setVisibility(View.GONE);
                        mIvClose.setVisibility(View.VISIBLE);
                    }
                    // Runs on the final tick too, leaving "0" as the text the close check reads.
                    mIvClosePre.setText("" + secondsLeft);// 改变时间值
                });
    }



    @Override
    public int setHeight() {
        // Full screen height, so the dialog spans the screen vertically.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public int setWidth(int widthPer) {
        // widthPer is ignored, and 10 is always passed to the base class.
        return super.setWidth(10);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_new_user_red;
    }


}
