package com.sdk.zqluisdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Centred loading dialog that cannot be cancelled by touching outside it. The context must be an
 * Activity, or the casts in the constructors throw ClassCastException.
 */
public class LoadDialog extends Dialog {

    private String message;
    Activity mParentActivity;
    TextView tvMessage;

    public LoadDialog(Context context) {
        super(context, R.style.loadDialog);
        mParentActivity = (Activity) context;
    }

    public LoadDialog(Context context, String message) {
        super(context, R.style.loadDialog);
        this.message = message;
        mParentActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zql_dialog_load_layout);
        tvMessage = findViewById(R.id.tv_message);

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);

        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message) && tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    @Override
    public void dismiss() {
        // Can be called from any thread, because closing is posted to the UI thread. It does
        // nothing once the parent activity is finishing.
        if (mParentActivity != null && !mParentActivity.isFinishing()) {
            mParentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            });

        }
    }

    private void closeDialog() {
        super.dismiss();
    }
}
