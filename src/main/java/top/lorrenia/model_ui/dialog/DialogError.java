/*
 * Dialog that shows an error message and closes when its button is tapped. When the dialog leaves
 * the window and TAPPCont.canLoginWillError is false, every activity is finished. bindErr writes
 * into the text view found in initView, so initView must have run first.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogError extends BaseCustomDialog {
    private TextView mTvBindText;

    public DialogError(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void initView(View root) {
        mTvBindText = root.findViewById(R.id.tvBindText);
        root.findViewById(R.id.tvBind).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is read at detach time, not when the dialog was built.
        if (!TAPPCont.canLoginWillError) {
            ActivityUtils.finishAllActivities();
        }
    }


    @Override
    public boolean setCanClose() {
        return false;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_error;
    }


    /**
     * Returns this so it can be chained after the constructor.
     */
    public DialogError bindErr(String errorMes) {
        mTvBindText.setText(errorMes);
        return this;
    }

}
