/*
 * Builds the notice's text and buttons while the base constructor runs. The close listener is set
 * afterwards through the chained setter, which still works because the dismiss listener reads
 * mOnCloseListener only when the dialog closes. Both buttons dismiss, and every dismiss reaches
 * that listener.
 */
package top.lorrenia.privacy;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import top.lorrenia.model_privacy.R;

/**
 * Privacy notice shown at start until the user agrees. Agreeing stores "yinshi" = "1"; either
 * button closes it, and the close listener runs whenever it closes. Only the buttons close it.
 */
public class DialogYinShi extends BaseCustomDialog {
    private OnCloseListener mOnCloseListener;

    public DialogYinShi(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_yinshi;
    }

    @Override
    protected void initView(View rootView) {
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        String policy = "《隐私政策》";
        String text = "欢迎使用！在使用前请您仔细阅读" + policy
                + "，了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意上述内容。";
        SpannableString content = new SpannableString(text);
        // The text always contains the policy title, so start is never -1. The title begins at
        // index 15, so the link spans 15 to 21 (the title is 6 characters).
        int start = text.indexOf(policy);
        // The policy opens at the address the app config stored, like the agreement links elsewhere.
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", PrivacyInit.webYinShiUrl);
                ActivityUtils.startActivity(bundle, WebCusActivity.class);
            }
        }, start, start + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(content);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the title would not open the page.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        rootView.findViewById(R.id.tvSure).setOnClickListener(v -> {
            // The flag is stored before dismiss(), so the close listener can already see "yinshi"
            // = "1".
            SPUtils.getInstance().put("yinshi", "1");
            dismiss();
        });
        // Closing stores nothing, so the listener runs with no agreement stored.
        rootView.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        setOnDismissListener(dialog -> {
            if (mOnCloseListener != null) {
                mOnCloseListener.onClose();
            }
        });
    }

    @Override
    public boolean setCanClose() {
        // The base constructor reads this for both setCancelable and setCanceledOnTouchOutside.
        return false;
    }

    /**
     * Returns this so the setter can be chained on the new dialog before show().
     */
    public DialogYinShi setOnCloseListener(OnCloseListener listener) {
        this.mOnCloseListener = listener;
        return this;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
