/*
 * A dialog holding an ATNativeAdView field and a listener setter like DialogToLogin's, with an
 * empty initView.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;

import top.lorrenia.privacy.BaseCustomDialog;

public class DialogXinXiLiu extends BaseCustomDialog {

    private ATNativeAdView mAdView;

    ToLoginOkListener mToLoginOkListener;
    public DialogXinXiLiu(Context context) {
        super(context);

    }

    public DialogXinXiLiu setLoginListener(ToLoginOkListener listener){
        mToLoginOkListener=listener;
        return this;
    }

    public interface ToLoginOkListener{
        void onSuccess();
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    public int setWidth(int width) {
        // As in DialogToLogin, a fixed 10 goes to the base setWidth, whatever argument is passed.
        return super.setWidth(10);
    }

    @Override
    public int initLayout() {
        return -1;
    }

}
