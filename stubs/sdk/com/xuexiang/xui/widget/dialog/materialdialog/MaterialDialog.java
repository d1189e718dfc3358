// Stand-in for the XUI library's MaterialDialog (not served by any registry here): an Android
// AlertDialog built from the Builder's title, content, optional text input and two buttons,
// whose buttons call the given callbacks.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private EditText mInput;

    protected MaterialDialog(Builder b) {
        super(b.context);
        if (b.title != null) {
            setTitle(b.title);
        }
        if (b.content != null) {
            setMessage(b.content);
        }
        if (b.inputCallback != null) {
            mInput = new EditText(b.context);
            mInput.setHint(b.inputHint);
            if (b.inputPrefill != null) {
                mInput.setText(b.inputPrefill);
            }
            int pad = (int) (20 * b.context.getResources().getDisplayMetrics().density);
            FrameLayout box = new FrameLayout(b.context);
            box.setPadding(pad, 0, pad, 0);
            box.addView(mInput);
            setView(box);
        }
        CharSequence positive = b.positiveText;
        if (positive == null && b.inputCallback != null) {
            positive = "确定";
        }
        if (positive != null) {
            setButton(BUTTON_POSITIVE, positive, (d, w) -> {
                if (b.inputCallback != null) {
                    b.inputCallback.onInput(this, mInput.getText());
                }
                if (b.onPositive != null) {
                    b.onPositive.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
        if (b.negativeText != null) {
            setButton(BUTTON_NEGATIVE, b.negativeText, (d, w) -> {
                if (b.onNegative != null) {
                    b.onNegative.onClick(this, DialogAction.NEGATIVE);
                }
            });
        }
    }

    /** The input field, or null when the dialog was built without input(). */
    public EditText getInputEditText() {
        return mInput;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private CharSequence inputHint;
        private CharSequence inputPrefill;
        private InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** Adds a text field; the callback gets its text when the positive button is pressed. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
