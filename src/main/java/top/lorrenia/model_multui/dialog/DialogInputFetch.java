/*
 * Bottom dialog for entering three values, a name, a code and a phone, and handing them to a
 * SureAddListener. The name can be typed or picked from a list. bindList turns a JSON array into
 * the options of a wheel picker and writes the chosen option into the name field. Tapping the
 * select control hides the keyboard and shows that picker. bindList reads views found by initView
 * and builds the picker the select control uses, so it has to run after initView and before that
 * control is tapped.
 */
package top.lorrenia.model_multui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.hutool.json.JSONArray;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogInputFetch extends BaseCustomDialog {


    private EditText mEdKdTip;
    private EditText mEdKdCode;
    private EditText edKdPhone;
    private OptionsPickerView<String> mPvOptions;
    private ViewGroup mRootView;

    public DialogInputFetch(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView(View rootView) {
        mEdKdTip= rootView.findViewById(R.id.edKdTip);
        mEdKdCode= rootView.findViewById(R.id.edKdCode);
        edKdPhone= rootView.findViewById(R.id.edKdPhone);
        mRootView= rootView.findViewById(R.id.rootView);

        rootView.findViewById(R.id.tvSel).setOnClickListener(view -> {
            // Hides the top activity's soft keyboard first so it does not cover the picker.
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
            mPvOptions.show();
        });

        rootView.findViewById(R.id.tvToAdd).setOnClickListener(view -> {
            // Values are passed as typed and may be empty; without a listener the tap neither
            // reports nor closes the dialog.
            if(sureAddListener!=null){
                sureAddListener.onSure(mEdKdTip.getText().toString(),
                        mEdKdCode.getText().toString(),edKdPhone.getText().toString());
                dismiss();
            }
        });



    }
    SureAddListener sureAddListener;

    public DialogInputFetch setSureAddListener(SureAddListener sureAddListener){
        this.sureAddListener=sureAddListener;
        return this;
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_input_fetch;
    }

    @Override
    public int setWidth(int w) {
        // Ignores the requested width and always passes 10 to the base implementation.
        return super.setWidth(10);
    }

    @Override
    public int setHeight() {
        // Height is 40% of the screen, e.g. 960 px on a screen 2400 px tall.
        return (int) (ScreenUtils.getScreenHeight()*0.4f);
    }

    public interface SureAddListener{
        void onSure(String name,String no,String phone);
    }

    @Override
    public int setAnim() {
        return top.lorrenia.model_ui.R.style.AnimBottom;
    }

    /**
     * Each array element becomes an option via toString, so a JSON number 3 shows as "3". An empty
     * array yields a picker with no options.
     */
    public DialogInputFetch bindList(JSONArray ruleList){
       List<String> resultList=new ArrayList<>();

        for (Object o : ruleList) {
            resultList.add(o.toString());
        }

        // options1 indexes resultList, so the chosen text replaces the name field.
        mPvOptions  = new OptionsPickerBuilder(mEdKdTip.getContext(), (v, options1, option2, options3) -> {
            mEdKdTip.setText(resultList.get(options1));
            return false;
        }).setTitleText("").setDecorView(mRootView).isDialog(true)
                .setDividerColor(Color.parseColor("#efefef"))   //线的颜色
                .setTextColorCenter(Color.BLACK)    //选中项的颜色
                .setContentTextSize(20).isDialog(false).setSelectOptions(0).build();

        // Only one list is given, so the picker shows a single column.
        mPvOptions.setPicker(resultList);
        return this;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
