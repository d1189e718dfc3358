// Stand-in for the XUI library's OptionsPickerBuilder (not served by any registry here):
// collects the listener, title and text style, then builds an OptionsPickerView.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private int selectOption;
    private int textColorCenter = Color.BLACK;
    private int contentTextSize;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /** Accepted for compatibility; the picker always shows as its own dialog. */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    /** Accepted for compatibility; the picker always shows as its own dialog. */
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        return this;
    }

    /** Accepted for compatibility; the platform column dividers keep their own color. */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        this.textColorCenter = color;
        return this;
    }

    /** Text size in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    /** Index initially selected in the first column. */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.selectOption = option1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, title, selectOption, textColorCenter,
                contentTextSize);
    }
}
