/*
 * A dialog that shows an HTML-formatted message, set through bindErr, and closes when tvBind is
 * tapped.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogWarn extends BaseCustomDialog {

    private TextView mTvBindText;

    public DialogWarn(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();

    }


    @Override
    protected void initView(View v) {
        mTvBindText = v.findViewById(R.id.tvBindText);
        v.findViewById(R.id.tvBind).setOnClickListener(view -> {

            dismiss();
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_error;
    }

    public DialogWarn bindErr(String error) {
        // mTvBindText is assigned only in initView, so initView must have run before bindErr is
        // called; Html.fromHtml renders tags such as line breaks in the message.
        mTvBindText.setText(Html.fromHtml(error));
        return this;
    }


}
