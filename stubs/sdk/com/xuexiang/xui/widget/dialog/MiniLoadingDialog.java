// Stand-in for the XUI library's MiniLoadingDialog (not served by any registry here): a small
// non-cancelable dialog with a spinning progress bar and a message.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MiniLoadingDialog extends Dialog {

    public MiniLoadingDialog(Context context) {
        this(context, "加载中...");
    }

    public MiniLoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        root.addView(text);
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** Whether the dialog is currently on screen. */
    public boolean isLoading() {
        return isShowing();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (RuntimeException ignored) {
            // The hosting window is already gone.
        }
    }
}
