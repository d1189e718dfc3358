/*
 * Collects a name, phone number and ID card number in a dialog and hands them to a Bind callback.
 * initView wires the bind button, setOnBind supplies the callback, and initLayout names the layout
 * the base dialog inflates. The input is read and checked only when the button is tapped, and the
 * dialog closes only after the callback has run.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.ToastUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogBindApprove extends BaseCustomDialog {

    /**
     * Callback set through setOnBind. While it is null, tapping the bind button does nothing and
     * the dialog stays open.
     */
    Bind bindListener;
    private EditText mEdName;
    private EditText edPhone;
    private EditText edIdcard;

    public DialogBindApprove(Context context) {
        super(context);
    }

    @Override
    protected void initView(View parent) {
        mEdName = parent.findViewById(R.id.edName);
        edPhone = parent.findViewById(R.id.edPhone);
        edIdcard = parent.findViewById(R.id.edIdcard);
        parent.findViewById(R.id.tvBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bindListener != null) {
                    String name = mEdName.getText().toString();
                    String phone = edPhone.getText().toString();
                    String idCard = edIdcard.getText().toString();
                    // The fields are checked in the order name, phone, ID card. The first blank
                    // one shows its toast and stops the tap, so with name and phone both empty
                    // only the name prompt appears.
                    if (StrUtil.isBlank(name)) {
                        ToastUtils.showShort("请输入提现姓名");
                        return;
                    }
                    if (StrUtil.isBlank(phone)) {
                        ToastUtils.showShort("请输入手机号");
                        return;
                    }

                    if (StrUtil.isBlank(idCard)) {
                        ToastUtils.showShort("请输入身份证号");
                        return;
                    }

                    bindListener.onBind(name, phone, idCard);
                    dismiss();
                }
            }
        });
    }

    public DialogBindApprove setOnBind(Bind bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_bind_approve;
    }

    public interface Bind {
        void onBind(String name, String phone, String idCard);
    }
}
