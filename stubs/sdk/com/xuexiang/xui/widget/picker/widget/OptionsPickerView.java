// Stand-in for the XUI library's OptionsPickerView (not served by any registry here): a dialog
// with one to three linked NumberPicker columns, a title and 取消/确定 buttons; 确定 hands the
// chosen indices to the OnOptionsSelectListener.
package com.xuexiang.xui.widget.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private final int mSelectOption;
    private final int mTextColor;
    private final int mTextSize;

    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private Dialog mDialog;
    private NumberPicker mColumn1;
    private NumberPicker mColumn2;
    private NumberPicker mColumn3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int selectOption, int textColor, int textSize) {
        mContext = context;
        mListener = listener;
        mTitle = title;
        mSelectOption = selectOption;
        mTextColor = textColor;
        mTextSize = textSize;
    }

    /** One column. */
    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    /** Up to three linked columns: options2.get(i) belongs to options1.get(i), and so on. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mDialog = null;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        } else if (!mDialog.isShowing()) {
            // the lists handed to setPicker may have been filled since the last show
            fill(mColumn1, mOptions1);
            refreshColumn2();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(mContext);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        title.setGravity(Gravity.CENTER);
        Button ok = new Button(mContext);
        ok.setText("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(mContext);
        mColumn1 = newColumn(columns);
        mColumn2 = mOptions2 != null ? newColumn(columns) : null;
        mColumn3 = mOptions2 != null && mOptions3 != null ? newColumn(columns) : null;
        root.addView(columns);

        fill(mColumn1, mOptions1);
        if (mOptions1 != null && mSelectOption >= 0 && mSelectOption < mOptions1.size()) {
            mColumn1.setValue(mSelectOption);
        }
        refreshColumn2();
        mColumn1.setOnValueChangedListener((p, o, n) -> refreshColumn2());
        if (mColumn2 != null) {
            mColumn2.setOnValueChangedListener((p, o, n) -> refreshColumn3());
        }

        ok.setOnClickListener(v -> {
            if (mOptions1 == null || mOptions1.isEmpty()) {
                dialog.dismiss();
                return;
            }
            int o1 = mColumn1.getValue();
            int o2 = mColumn2 != null ? mColumn2.getValue() : 0;
            int o3 = mColumn3 != null ? mColumn3.getValue() : 0;
            if (mListener == null || !mListener.onOptionsSelect(v, o1, o2, o3)) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        return dialog;
    }

    private NumberPicker newColumn(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(mTextColor);
            if (mTextSize > 0) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                        mContext.getResources().getDisplayMetrics()));
            }
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void refreshColumn2() {
        if (mColumn2 == null) {
            return;
        }
        int i = mColumn1.getValue();
        fill(mColumn2, i < mOptions2.size() ? mOptions2.get(i) : null);
        mColumn2.setValue(0);
        refreshColumn3();
    }

    private void refreshColumn3() {
        if (mColumn3 == null) {
            return;
        }
        int i = mColumn1.getValue();
        int j = mColumn2.getValue();
        List<List<T>> group = i < mOptions3.size() ? mOptions3.get(i) : null;
        fill(mColumn3, group != null && j < group.size() ? group.get(j) : null);
        mColumn3.setValue(0);
    }

    /** Shows the items' text in the column; an empty list shows one blank, disabled row. */
    private static void fill(NumberPicker picker, List<?> items) {
        int n = items == null ? 0 : items.size();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(n - 1, 0));
        String[] labels = new String[Math.max(n, 1)];
        labels[0] = "";
        for (int i = 0; i < n; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(labels);
        picker.setEnabled(n > 0);
    }
}
