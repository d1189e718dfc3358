package top.lorrenia.privacy;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;

import top.lorrenia.model_privacy.R;

/**
 * Base of the app's dialogs. The constructor inflates initLayout and runs initView before it
 * returns, so callers can chain their setters on a new dialog before show(). The window then takes
 * the width, height, gravity, animation and cancelable flag that subclasses may override.
 */
public abstract class BaseCustomDialog extends Dialog {
    /**
     * The context the dialog was created with, normally the activity it shows over.
     */
    protected Context mContext;

    public BaseCustomDialog(Context context) {
        super(context, R.style.dialog_custom);
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(initLayout(), null);
        setContentView(rootView);
        initView(rootView);
        setCancelable(setCanClose());
        setCanceledOnTouchOutside(setCanClose());
        Window window = getWindow();
        // Set after setContentView, which has installed the window decor, so the size is kept.
        window.setLayout(setWidth(9), setHeight());
        window.setGravity(setGravity());
        window.setWindowAnimations(setAnim());
    }

    public abstract int initLayout();

    protected abstract void initView(View rootView);

    /**
     * widthPer is the width in tenths of the screen width: 10 fills it, 8 takes 80 %. The base
     * asks for 9.
     */
    public int setWidth(int widthPer) {
        return ScreenUtils.getScreenWidth() * widthPer / 10;
    }

    public int setHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int setAnim() {
        return R.style.AnimCenter;
    }

    public int setGravity() {
        return Gravity.CENTER;
    }

    /**
     * Whether the back key and a touch outside close the dialog.
     */
    public boolean setCanClose() {
        return true;
    }

    /**
     * Shows the dialog with listener on the view viewId in place of the click handling initView
     * gave it.
     */
    public void show(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
        show();
    }
}
