/*
 * Dialog with one text field whose content, if not blank, is passed to a Bind callback as an open
 * ID when the bind button is tapped; the dialog then closes. Unlike the phone dialog, it does not
 * prefill the field from any cache.
 */
package top.lorrenia.model_multui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.ToastUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogBindOpenId extends BaseCustomDialog {

    private EditText edPhone;

    public DialogBindOpenId(@NonNull Context context) {
        super(context);
    }
    Bind bindListener;

    @Override
    protected void initView(View rootView) {
      edPhone=rootView.findViewById(R.id.edPhone);

      rootView.findViewById(R.id.tvBind).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // With no listener set, taps are ignored and the dialog stays open.
              if(bindListener!=null){
                  String input=edPhone.getText().toString();
                  // Blank or whitespace-only input shows a toast asking for the copied ID and
                  // leaves the dialog open.
                  if(StrUtil.isBlank(input)){
                      ToastUtils.showShort("请输入复制的ID ");
                      return;
                  }
                  bindListener.onBind(input);
                  dismiss();

              }
          }
      });

    }

    /**
     * Returns this for chaining with the constructor.
     */
    public DialogBindOpenId setOnBind(Bind bindListener){
        this.bindListener=bindListener;
        return this;
    }

    @Override
    public int initLayout() {
        return top.lorrenia.model_multui.R.layout.dialog_bind_openid;
    }
    public interface Bind{
        void onBind(String openId);
    }
}
