/*
 * Dialog whose only action is a tap on its background image, which dismisses it and then calls
 * ClickCallBack.onClick. setStart fires onStart at once if a callback is already set. So
 * setCallBack has to come before setStart in a call chain for the start event to reach anyone.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogStartRedpacket extends BaseCustomDialog {

    public DialogStartRedpacket(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_start_redpacket;
    }

    @Override
    protected void initView(View root) {
        root.findViewById(R.id.ivBg01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the callback runs after the dialog has started closing.
                dismiss();
                if (callBack != null) {
                    callBack.onClick();
                }
            }
        });
    }

    ClickCallBack callBack;

    /**
     * Does not show the dialog; it only fires onStart when a callback is set.
     */
    public DialogStartRedpacket setStart() {
        if (callBack != null) {
            callBack.onStart();
        }
        return this;
    }


    public interface ClickCallBack {
        void onClick();

        void onStart();
    }

    public DialogStartRedpacket setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
        return this;
    }
}
