/*
 * Holds four views of activity_setting: two ConstraintLayout rows and two ImageViews. The static
 * inflate and bind overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, and these return the layout's concrete subclass. That subclass casts each mapped
 * view and hands it to the protected constructor, which fills the final fields once.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.activity_setting: the privacy and about rows and the deregister and logout
 * entries, all used only as click targets.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWebYS;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ConstraintLayout toAbout;

  /**
   * Views come in field-name order; ActivitySettingBindingImpl passes its bindings
   * slots in this order.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWebYS, ImageView ivClear, ImageView ivLogout, ConstraintLayout toAbout) {
    // The subclass passes 0 tracked fields, matching a layout with no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.clWebYS = clWebYS;
    this.ivClear = ivClear;
    this.ivLogout = ivLogout;
    this.toAbout = toAbout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and LayoutInflater
    // ignores its layout_ attributes.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * view must be the root view inflated from activity_setting.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind picks the binding class from the layout id given here.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
