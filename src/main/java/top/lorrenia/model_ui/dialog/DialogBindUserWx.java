/*
 * Asks for a WeChat ID and passes it to a Bind callback. initView pre-fills the name field from
 * the SharedPreferences key userwx. The bind button checks that the text is not blank, forwards it
 * and then dismisses the dialog. The back key does not dismiss it.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogBindUserWx extends BaseCustomDialog {

    Bind bindListener;
    private EditText mEdName;
    private EditText mEdNumber;

    public DialogBindUserWx(Context context) {
        super(context);
    }

    @Override
    protected void initView(View parent) {
        mEdName = parent.findViewById(R.id.edName);
        mEdNumber = parent.findViewById(R.id.edNumber);
        // A stored value is shown only when it is not blank, so a missing or blank key leaves the
        // field as the layout defines it.
        String wx = SPUtils.getInstance().getString("userwx");
        if (StrUtil.isNotBlank(wx)) {
            mEdName.setText(wx);
        }

        parent.findViewById(R.id.tvBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, the tap is ignored and the dialog remains open.
                if (bindListener != null) {
                    String name = mEdName.getText().toString();
                    if (StrUtil.isBlank(name)) {
                        ToastUtils.showShort("请输入您的微信号");
                        return;
                    }

                    bindListener.onBind(name);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean setCanClose() {
        return true;
    }

    public DialogBindUserWx setOnBind(Bind bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_bind_user_wx;
    }

    public interface Bind {
        void onBind(String wxName);
    }
}
