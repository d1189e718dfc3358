/*
 * Dialog offering two ways forward, opening a membership or watching ads, and routing taps to a
 * DialogListener. bindType reads vipTime, adCanJoin and curLook from a JSON object, fills the
 * texts and stores the values that the click handlers in initView check later. bindType writes
 * into the text views found in initView, so those must be bound before it runs. The listener comes
 * from setListener; with no listener set, taps do nothing.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SpanUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class AdOrVipDialog extends BaseCustomDialog {
    private TextView mTvVip;
    private TextView mTvVipTip;
    private TextView mTvAdTip;
    private String mCurLook;
    private String mVipTime;
    private String mAdCanJoin;

    public AdOrVipDialog(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_ad_or_vip;
    }

    /**
     * A blank vipTime shows the open-membership label. Otherwise the dialog shows the member-entry
     * label and the expiry time.
     */
    public AdOrVipDialog bindType(JSONObject object) {
        mVipTime = object.getStr("vipTime");
        mAdCanJoin = object.getStr("adCanJoin");
        mCurLook = object.getStr("curLook");
        if (StrUtil.isBlank(mVipTime)) {
            mTvVip.setText("立即开通");
        } else {
            mTvVip.setText("会员进入");
            mTvVipTip.setText("续费：到期时间" + mVipTime);
        }

        // For adCanJoin "3" and curLook "1" the text reads 观看3次广告即可进入领取（1/3）.
        SpanUtils.with(mTvAdTip)
                .append("观看")
                .append(mAdCanJoin)
                .append("次广告即可进入领取（")
                .append(mCurLook)
                .append("/")
                .append(mAdCanJoin)
                .append("）")
                .create();
        // The tip line routes to onVip even when a vipTime is present.
        mTvVipTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogListener != null) {
                    mDialogListener.onVip();
                }
            }
        });
        return this;
    }

    @Override
    public boolean setCanClose() {
        return true;
    }


    @Override
    protected void initView(View root) {
        mTvVip = root.findViewById(R.id.tvVip);
        mTvVipTip = root.findViewById(R.id.tvVipTip);
        mTvAdTip = root.findViewById(R.id.tvAdTip);
        // Uses the same blank-vipTime test as bindType: no time leads to onVip, a time leads to
        // onNext.
        mTvVip.setOnClickListener(v -> {
            if (mDialogListener != null) {
                if (StrUtil.isBlank(mVipTime)) {
                    mDialogListener.onVip();
                } else {
                    mDialogListener.onNext();
                }
            }
        });
        root.findViewById(R.id.tvGo).setOnClickListener(v -> {
            if (mDialogListener != null) {
                // Both strings are parsed as ints, so bindType must have stored numeric values
                // first. For example, curLook 3 with adCanJoin 3 goes to onNext, and curLook 2
                // goes to onAd.
                if (Integer.parseInt(mCurLook) >= Integer.parseInt(mAdCanJoin)) {
                    mDialogListener.onNext();
                } else {
                    mDialogListener.onAd();
                }
            }
        });

    }

    DialogListener mDialogListener;

    public AdOrVipDialog setListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
        return this;
    }

    public interface DialogListener {
        void onAd();

        void onVip();

        void onNext();

        void onClose();
    }
}
