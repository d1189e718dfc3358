/*
 * Dialog that collects an ID or phone number and passes the entered text to a Bind callback when
 * the bind button is tapped. The field is prefilled with the value cached under userPhone in
 * SharedPreferences. The callback is set through setOnBind; without it the tap does nothing and
 * the dialog stays open.
 */
package top.lorrenia.model_multui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import top.lorrenia.model_ui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogBindJustPhone extends BaseCustomDialog {

    private EditText edPhone;

    public DialogBindJustPhone(@NonNull Context context) {
        super(context);
    }
    Bind bindListener;

    @Override
    protected void initView(View rootView) {
      edPhone=rootView.findViewById(R.id.edPhone);
      String cache= SPUtils.getInstance().getString("userPhone");
      // Prefills only when the cache holds non-blank text; a blank or missing entry leaves the
      // field as the layout defines it.
      if(StrUtil.isNotBlank(cache)){
          edPhone.setText(cache);
      }

      rootView.findViewById(R.id.tvBind).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if(bindListener!=null){
                  String input=edPhone.getText().toString();
                  // Blank input (empty or whitespace only) shows a short toast and keeps the
                  // dialog open. Otherwise the untrimmed text goes to the listener, and the dialog
                  // is dismissed afterwards.
                  if(StrUtil.isBlank(input)){
                      ToastUtils.showShort("请输入ID / 手机号");
                      return;
                  }
                  bindListener.onBind(input);
                  dismiss();

              }
          }
      });

    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public DialogBindJustPhone setOnBind(Bind bindListener){
        this.bindListener=bindListener;
        return this;
    }

    @Override
    public int initLayout() {
        // The layout comes from model_multui's R, while initView reads edPhone and tvBind through
        // model_ui's R.
        return top.lorrenia.model_multui.R.layout.dialog_bind_phone_new;
    }
    public interface Bind{
        void onBind(String phone);
    }
}
