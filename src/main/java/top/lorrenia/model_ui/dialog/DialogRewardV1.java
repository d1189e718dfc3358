/*
 * Reward dialog that plays a GIF once and then reveals the reward panel, showing a coin amount
 * both as text and as a row of digit images. setEcpm fills the text and rebuilds the row from
 * mList. initView builds mList so that indexes 0 to 9 hold the digit images and index 10 holds the
 * sign image, so setEcpm needs initView to have run. The get button notifies the Get listener,
 * calls ADUtils.showChaPing and closes the dialog.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import cn.hutool.core.util.NumberUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogRewardV1 extends BaseCustomDialog {
    private LinearLayout mLlReward;
    private TextView mTvMoney;
    private List<Integer> mList;

    public DialogRewardV1(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_reward_2;
    }

    @Override
    protected void initView(View root) {
        // Order matters here: addView uses the digit value itself as the list index, so n0 to n9
        // must sit at 0 to 9 and nx at 10.
        mList = new ArrayList<>();
        mList.add(R.drawable.n0);
        mList.add(R.drawable.n1);
        mList.add(R.drawable.n2);
        mList.add(R.drawable.n3);
        mList.add(R.drawable.n4);
        mList.add(R.drawable.n5);
        mList.add(R.drawable.n6);
        mList.add(R.drawable.n7);
        mList.add(R.drawable.n8);
        mList.add(R.drawable.n9);
        mList.add(R.drawable.nx);
        mLlReward = root.findViewById(R.id.llReward);
        mTvMoney = root.findViewById(R.id.tvMoney);
        // The ADUtils call and dismiss run whether or not a Get listener is set.
        root.findViewById(R.id.ivBtnGet).setOnClickListener(v -> {
            if (getListener != null) {
                getListener.onGet();
            }
            new ADUtils().showChaPing();
            dismiss();
        });
        ImageView ivBg01 = root.findViewById(R.id.ivBg01);
        View clBg = root.findViewById(R.id.clBg);
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.giff)
                .listener(new RequestListener<GifDrawable>() {

                    @Override
                    public boolean onLoadFailed(
                            GlideException e,
                            Object model,
                            Target<GifDrawable> target,
                            boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default; the
                        // animation callback is then never registered.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(
                            GifDrawable resource,
                            Object model,
                            Target<GifDrawable> target,
                            DataSource dataSource,
                            boolean isFirstResource
                    ) {
                        // Plays the GIF only once, so the end callback fires and swaps ivBg01 for
                        // the clBg panel.
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                ivBg01.setVisibility(View.GONE);
                                clBg.setVisibility(View.VISIBLE);
                            }
                        });
                        // Returning false lets Glide still put the drawable into ivBg01.
                        return false;
                    }

                })
                .into(ivBg01);
    }

    private Get getListener;

    public DialogRewardV1 setGetListener(Get listener) {
        this.getListener = listener;
        return this;
    }

    public interface Get {
        void onGet();
    }

    @Override
    public int setWidth(int widthPer) {
        // Passes 10 to the base setWidth whatever the argument is.
        return super.setWidth(10);
    }

    public DialogRewardV1 setEcpm(String ecpmStr) {
        mTvMoney.setText(ecpmStr + "金币");
        // intValue drops the fraction. For example, "12.5" gives 12, so the row shows the sign
        // image, then 1, then 2, while the text keeps "12.5金币".
        BigDecimal ecpm = NumberUtil.toBigDecimal(ecpmStr);
        String digits = ecpm.intValue() + "";


        // Clearing first stops repeated setEcpm calls from appending to the old row.
        mLlReward.removeAllViews();

        // index 10 is the "x" sign image
        addView("10");


        for (int i = 0; i < digits.length(); i++) {
            String number = digits.substring(i, i + 1);
            addView(number);
        }
        return this;
    }

    private void addView(String number) {
        // number must be a single digit or "10". Anything else fails in parseInt or in mList.get.
        int index = Integer.parseInt(number);
        Integer drawable = mList.get(index);
        ImageView imageView = new ImageView(mContext);

        // Each image gets a fixed 30 by 30 size; these LayoutParams values are pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                30, 30
        );
        imageView.setLayoutParams(layoutParams);

        imageView.setImageResource(drawable);
        // The null check covers calls made before initView has found the row.
        if (mLlReward != null) {
            mLlReward.addView(imageView);
        }
    }
}
