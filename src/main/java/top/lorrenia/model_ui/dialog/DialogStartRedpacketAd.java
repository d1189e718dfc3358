/*
 * Shows a red packet dialog with banner and native ads, whose claim buttons report a type code to
 * a ClickCallBack. initView attaches the ads and wires tvBg02Get. initClose then reads
 * maxSpeciesCoin and willAddCoin from SharedPreferences to choose between two layouts: one with a
 * single claim button sending type 2, and one with two buttons where ivBg01 sends type 1. A
 * five-second countdown, kept as text in mIvClosePre, blocks every claim button and the close icon
 * until it ends. setStart only forwards to the callback's onStart.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogStartRedpacketAd extends BaseCustomDialog {

    private ImageView mIvClose;
    ClickCallBack callBack;
    private Disposable mSubscribe;
    private TextView mIvClosePre;
    private View tvBg02Get;
    private TextView ivBg01;
    private TextView mTvToBigValue;

    public DialogStartRedpacketAd(Context context) {
        super(context);
    }

    @Override
    protected void initView(View parent) {
        new ADUtils().showBanner(parent.findViewById(R.id.flBanner));
        new ADUtils().showXinXi(parent.findViewById(R.id.adViewNative));


        // tvBg02Get must be assigned before initClose runs, because initClose may hide it.
        tvBg02Get = parent.findViewById(R.id.tvBg02Get);
        tvBg02Get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDoClick(2);
            }
        });

        initClose(parent);

    }

    /**
     * Shared by all claim buttons. After the countdown the dialog is dismissed first, and only
     * then is the callback told which type was chosen.
     */
    private void toDoClick(Integer type) {

        //如果倒计时没结束
        if (Integer.parseInt(mIvClosePre.getText().toString()) > 0) {
            ToastUtils.showShort("倒计时未结束");
            return;
        }
        dismiss();
        if (callBack != null) {
            callBack.onClick(type);
        }
    }


    private void initClose(View contentView) {
        mIvClose = contentView.findViewById(R.id.ivClose);
        mIvClosePre = contentView.findViewById(R.id.ivClosePre);
        mTvToBigValue = contentView.findViewById(R.id.tvToBigValue);
        TextView coinShow = contentView.findViewById(R.id.tvCoinShow);
        View topCoin = contentView.findViewById(R.id.ivTopCoin2);

        String maxCoin = SPUtils.getInstance().getString("maxSpeciesCoin");
        String willAddCoin = SPUtils.getInstance().getString("willAddCoin");

        // With a stored max, the saved value is shown and a bonus line displays willAddCoin
        // rounded half up, so "12.5" shows 13. Otherwise a fixed 5000 is shown and the bonus line
        // is hidden.
        if (StrUtil.isNotBlank(maxCoin)) {
            coinShow.setText(maxCoin);

            mTvToBigValue.setVisibility(View.VISIBLE);
            String addCoin = NumberUtil.toBigDecimal(willAddCoin).setScale(0, RoundingMode.HALF_UP).toString();
            mTvToBigValue.setText("领取额外增加" + addCoin + "金币");
        } else {
            coinShow.setText("5000");
            mTvToBigValue.setVisibility(View.GONE);
        }

        ivBg01 = contentView.findViewById(R.id.ivBg01);

        //如果返回的压岁钱不为空，并且 压岁钱 减去 最大压岁钱之后大于等于零
        if (StrUtil.isNotBlank(willAddCoin) && NumberUtil.sub(willAddCoin, maxCoin).doubleValue() >= 0) {
            topCoin.setVisibility(View.VISIBLE);
            tvBg02Get.setVisibility(View.INVISIBLE);
            ivBg01.setText("立即领取");
            ivBg01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toDoClick(2);
                }
            });
        } else {
            topCoin.setVisibility(View.GONE);
            // Otherwise ivBg01 sends type 1, while tvBg02Get stays visible and sends type 2.
            contentView.findViewById(R.id.ivBg01).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toDoClick(1);
                }
            });
        }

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
        // Ticks show 5 down to 0, one per second. At 0 the subscription disposes itself and swaps
        // the number for the close icon.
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
        return super.setWidth(10);
    }

    /**
     * Calls onStart on the callback if one is set, so setCallBack must come earlier in a chain for
     * the event to be delivered.
     */
    public DialogStartRedpacketAd setStart() {
        if (callBack != null) {
            callBack.onStart();
        }
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_start_redpacket_ad;
    }

    public DialogStartRedpacketAd setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface ClickCallBack {
        void onClick(int type);

        void onStart();

        void onCancel();
    }

}
