/*
 * Shows a full-height dialog that loads an ad into a native view, fetches the user's total and
 * share earnings, and renders a share link into an image. The link is a stored prefix plus the
 * user id. The close control is held back by a five-second countdown ticked on the main thread,
 * and back presses are swallowed, so within this class the close button is the only path to
 * dismiss. Pressing the share text asks for storage permission, turns mClRed into a file on an IO
 * thread, and hands it to the platform share helper from the main thread. The income request, the
 * image task and the countdown run independently, each updating its own views when it finishes.
 */
package top.lorrenia.model_multui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONObject;

import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.CodeUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.SharePlatformUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogTipXinxi;
import top.lorrenia.model_ui.presenter.JpGamePresenter;
import top.lorrenia.privacy.BaseCustomDialog;

@SuppressLint("SetTextI18n")
public class DialogDayShowCode extends BaseCustomDialog {


    GetListener mGetListener;
    private TextView mTvToChatWithGet;
    private ImageView mIvClose;
    private TextView mIvClosePre;
    /**
     * Handle to the countdown subscription. The tick callback disposes it itself when the count
     * reaches zero.
     */
    private Disposable mSubscribe;
    private ImageView mIvCode;
    /**
     * The view that toShare captures into a file.
     */
    private View mClRed;

    public DialogDayShowCode(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DialogDayShowCode bindOnClick(GetListener listener) {
        mGetListener = listener;
        return this;
    }

    public interface GetListener {
        void get();
    }

    @Override
    protected void initView(View view) {
        FrameLayout flBanner = view.findViewById(R.id.flBanner);

        FrameLayout flAd = view.findViewById(R.id.flAd);
        // The native ad view is looked up inside flAd and then filled by ADUtils.
        ATNativeAdView adNative = flAd.findViewById(R.id.adViewNative);
        new ADUtils().showXinXi(adNative);

        mClRed = view.findViewById(top.lorrenia.model_ui.R.id.clRed);

        // Edge length of the code image in pixels: 140dp, for example 420px on a screen with
        // density 3.
        int size = SizeUtils.dp2px(140);

        mIvCode = view.findViewById(R.id.ivCode);

        TextView tvTotalIncome = view.findViewById(R.id.tvTotalIncome);
        TextView tvShareTotalIncome = view.findViewById(R.id.tvShareTotalIncome);

        // Asynchronous request. Whenever it returns, the callback fills the two income lines,
        // independent of the image task and the countdown.
        new JpGamePresenter().upAgentCoin(new HttpUtil.HttpCallBackImpl(){
            @Override
            public void onSuccessBody(JSONObject jsonObject) {
                super.onSuccessBody(jsonObject);
                // Both values are multiplied by 0.0001 and rounded half-up to two decimals. A
                // totalCoin of "123456" shows as 12.35 followed by the yuan unit, and only the
                // number is bold and black.
                String totalCoin = jsonObject.getStr("totalCoin");
                String totalShare = jsonObject.getStr("totalShare");
                SpanUtils.with(tvTotalIncome)
                        .append("我的累计收益:").append(NumberUtil.mul(totalCoin,"0.0001").setScale(2, RoundingMode.HALF_UP).toString()).setBold().setForegroundColor(Color.parseColor("#000000"))
                        .append("元").create();
                SpanUtils.with(tvShareTotalIncome)
                        .append("累计分享收益:").append(NumberUtil.mul(totalShare,"0.0001").setScale(2, RoundingMode.HALF_UP).toString()).setBold().setForegroundColor(Color.parseColor("#000000"))
                        .append("元").create();
            }
        });

        // The saved shareUrl preference with the current user id appended directly, with no
        // separator added here.
        String shareUrl = SPUtils.getInstance().getString("shareUrl") + TAPPCont.userId;

        // Builds the bitmap on an IO thread. onSuccess runs on the main thread, where setting the
        // ImageView is allowed.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                return CodeUtils.createImage(shareUrl, size, size, null);
            }

            @Override
            public void onSuccess(Bitmap result) {
                mIvCode.setImageBitmap(result);

            }
        });

        mTvToChatWithGet = view.findViewById(R.id.tvToChatWithGet);
        // Starts the share flow. The dialog stays open.
        mTvToChatWithGet.setOnClickListener(v -> {
            toShare();

        });

        mIvClose = view.findViewById(top.lorrenia.model_ui.R.id.ivClose);
        mIvClosePre = view.findViewById(top.lorrenia.model_ui.R.id.ivClosePre);

        // Tapping the countdown number only shows a "countdown not finished" toast while it is
        // above zero. It never closes the dialog.
        mIvClosePre.setOnClickListener(v -> {
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
            }
        });

        mIvClose.setOnClickListener(v -> {
            // The check reads the displayed number, so closing works only once the countdown has
            // written "0".
            if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
                ToastUtils.showShort("倒计时未结束");
                return;
            }
            dismiss();
        });



        // interval emits 0, 1, 2 and so on, one second apart. secondsLeft = 5 - it shows 5 after
        // the first second, then 4, 3, 2, 1, and reaches 0 on the sixth tick (it = 5).
        mSubscribe = Observable
                .interval(1, TimeUnit.SECONDS)//间隔n秒
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    long secondsLeft = 5 - it;
                    // At zero the subscription is disposed so no further ticks arrive. The number
                    // is hidden and the close icon is shown, and the isDisposed check keeps this
                    // branch from running twice.
                    if (secondsLeft <= 0 && !mSubscribe.isDisposed()) {//如果事件已经发送完毕了 就停止发射
                        mSubscribe.dispose();
                        mIvClosePre.setVisibility(View.GONE);
                        mIvClose.setVisibility(View.VISIBLE);
                    }
                    // Still runs on the final tick, so the hidden number reads "0" and the close
                    // button's check passes.
                    mIvClosePre.setText("" + secondsLeft);// 改变时间值
                });
    }

    public void toShare() {
        // "STORAGE" is passed as a permission group name. The callback decides between sharing and
        // showing a tip.
        PermissionUtils.permission("STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<File>>() {
                            @Override
                            public List<File> doInBackground() throws Throwable {
                                // Holds at most one file, and stays empty when getAView returns
                                // null.
                                List<File> imgfiles = new ArrayList<>();
                                LogUtils.e("---------");
                                // Runs off the main thread. CodeUtils.getAView turns mClRed into a
                                // File, or returns null.
                                File imgfile = CodeUtils.getAView(mClRed);
                                if (imgfile != null) {
                                    imgfiles.add(imgfile);
                                }
                                LogUtils.e("---------1");
                                return imgfiles;
                            }

                            @Override
                            public void onSuccess(List<File> result) {
                                LogUtils.e("---------2", result.toString());
                                // Posting on mClRed defers the share call to that view's message
                                // queue, after this callback returns.
                                mClRed.post(() -> {
                                    SharePlatformUtil.shareImages(ActivityUtils.getTopActivity(),result);
                                });
                            }
                        });
                    }

                    @Override
                    public void onDenied() {
                        // On denial nothing is shared. A tip dialog asking for the storage
                        // permission is shown on the top activity instead.
                        new DialogTipXinxi(ActivityUtils.getTopActivity())
                                .bindErr("请同意存储权限")
                                .show();
                    }
                })
                .request();

    }

    @Override
    public int setHeight() {
        // Full screen height, so the dialog spans the screen vertically.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public int setWidth(int widthPer) {
        // The widthPer argument is ignored, and 10 is always passed to the base class.
        return super.setWidth(10);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_day_show_code;
    }


    @Override
    public void onBackPressed() {

    }


}
