/*
 * Dialog that reads a team invite code from a text field and hands it to the Bind listener.
 * Without a listener the bind button does nothing. With one, a blank code shows a toast and keeps
 * the dialog open, and any other code is passed on before the dialog is dismissed.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.ToastUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogBindInv extends BaseCustomDialog {
    private EditText mEdName;
    private EditText mEdNumber;


    public DialogBindInv(Context context) {
        super(context);
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_bind_inv;
    }

    /**
     * Ignores the argument and always passes 8 to the base setWidth.
     */
    @Override
    public int setWidth(int widthPer) {
        return super.setWidth(8);
    }

    @Override
    protected void initView(View root) {
        mEdName = root.findViewById(R.id.edName);
        mEdNumber = root.findViewById(R.id.edNumber);
        root.findViewById(R.id.tvBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindListener != null) {
                    String invCode = mEdName.getText().toString();
                    // Whitespace-only input counts as blank under StrUtil.isBlank.
                    if (StrUtil.isBlank(invCode)) {
                        ToastUtils.showShort("请输入团队邀请码");
                        return;
                    }
                    // The listener is called before dismiss runs.
                    bindListener.onBind(invCode);
                    dismiss();
                }
            }
        });
    }

    Bind bindListener;

    public interface Bind {
        void onBind(String invCode);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DialogBindInv setOnBind(Bind bindListener) {
        this.bindListener = bindListener;
        return this;
    }


}
