/*
 * Holds typed references to the five views of the activity_user_area layout: two EditTexts, a
 * FrameLayout and two TextViews. The static inflate methods create a new tree from
 * R.layout.activity_user_area, and the bind methods wrap an existing one. Both routes go through
 * the base class, which returns the subclass matched to this layout, and that subclass fills the
 * fields.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public abstract class ActivityUserAreaBinding extends ViewDataBinding {
  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edName;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSelArea;

  /**
   * Arguments follow the alphabetical order of the fields, edAddress first and tvSelArea last, so
   * a subclass must pass the views in exactly that order.
   */
  protected ActivityUserAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edAddress, EditText edName, FrameLayout flContainer, TextView tvAdd,
      TextView tvSelArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edAddress = edAddress;
    this.edName = edName;
    this.flContainer = flContainer;
    this.tvAdd = tvAdd;
    this.tvSelArea = tvSelArea;
  }

  @NonNull
  public static ActivityUserAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component to DataBindingUtil's current default before delegating to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false, root only supplies
    // layout parameters and may be null.
    return (ActivityUserAreaBinding)ViewDataBinding.<ActivityUserAreaBinding>inflateInternal(inflater, R.layout.activity_user_area, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUserAreaBinding)ViewDataBinding.<ActivityUserAreaBinding>inflateInternal(inflater, R.layout.activity_user_area, null, false, component);
  }

  public static ActivityUserAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ActivityUserAreaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserAreaBinding)bind(component, view, R.layout.activity_user_area);
  }
}
