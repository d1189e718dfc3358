/*
 * Dialog that collects a withdrawal name and phone number and passes both to the Bind listener.
 * Without a listener the bind button has no effect. The name is checked first, then the phone; the
 * first blank one shows its own toast and stops, leaving the dialog open. Only when both are
 * non-blank does onBind run, followed by dismiss.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.ToastUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogBindPhone extends BaseCustomDialog {
    private EditText mEdName;
    private EditText edPhone;


    public DialogBindPhone(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_bind_phone;
    }

    @Override
    protected void initView(View root) {
        mEdName = root.findViewById(R.id.edName);
        edPhone = root.findViewById(R.id.edPhone);
        root.findViewById(R.id.tvBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindListener != null) {
                    String name = mEdName.getText().toString();
                    String phone = edPhone.getText().toString();
                    // StrUtil.isBlank also treats whitespace-only text as missing.
                    if (StrUtil.isBlank(name)) {
                        ToastUtils.showShort("请输入提现姓名");
                        return;
                    }
                    if (StrUtil.isBlank(phone)) {
                        ToastUtils.showShort("请输入提现手机号");
                        return;
                    }
                    bindListener.onBind(name, phone);
                    dismiss();
                }
            }
        });
    }

    Bind bindListener;

    public interface Bind {
        void onBind(String name, String phone);
    }

    /**
     * Returns this so it can be chained.
     */
    public DialogBindPhone setOnBind(Bind bindListener) {
        this.bindListener = bindListener;
        return this;
    }


}
