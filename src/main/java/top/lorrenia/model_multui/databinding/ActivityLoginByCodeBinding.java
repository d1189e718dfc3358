/*
 * Exposes typed references to nine views of the activity_login_by_code layout: one CheckBox, two
 * EditTexts and six TextViews. It also offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Every factory ends in the data-binding library's
 * inflateInternal or bind call with R.layout.activity_login_by_code, and that call returns the
 * concrete subclass. The protected constructor only stores each located view in a final field.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public abstract class ActivityLoginByCodeBinding extends ViewDataBinding {
  /**
   * A CheckBox, so its state is read with isChecked and changed with setChecked.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * edCode and edPhone are EditTexts, the views here whose text the user can type and the code can
   * read back.
   */
  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUserXY;

  @NonNull
  public final TextView tvYinShiXY;

  /**
   * Parameters follow alphabetical field order; the six TextViews and the two EditTexts could be
   * swapped among themselves without any compile error, so their order must match the field
   * assignments.
   */
  protected ActivityLoginByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, EditText edCode, EditText edPhone, TextView tvCode, TextView tvLogin,
      TextView tvPwdLogin, TextView tvTip, TextView tvUserXY, TextView tvYinShiXY) {
    // _localFieldCount tells the base class how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvPwdLogin = tvPwdLogin;
    this.tvTip = tvTip;
    this.tvUserXY = tvUserXY;
    this.tvYinShiXY = tvYinShiXY;
  }

  @NonNull
  public static ActivityLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityLoginByCodeBinding>inflateInternal(inflater, R.layout.activity_login_by_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityLoginByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached and has no parent
    // layout params.
    return ViewDataBinding.<ActivityLoginByCodeBinding>inflateInternal(inflater, R.layout.activity_login_by_code, null, false, component);
  }

  public static ActivityLoginByCodeBinding bind(@NonNull View view) {
    // The view must be the root inflated from activity_login_by_code, since the binding is looked
    // up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityLoginByCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because that layout id maps to a subclass of this binding.
    return (ActivityLoginByCodeBinding)bind(component, view, R.layout.activity_login_by_code);
  }
}
