/*
 * Holds typed references to the six views of the activity_user_area_tp layout: three EditTexts, a
 * FrameLayout and two TextViews. ActivityUserAreaTpBindingImpl extends this class and hands over
 * the views it finds. The static inflate and bind methods, all keyed on
 * R.layout.activity_user_area_tp, are how callers reach that subclass.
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

public abstract class ActivityUserAreaTpBinding extends ViewDataBinding {
  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edPone;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSelArea;

  /**
   * ActivityUserAreaTpBindingImpl passes 0 for _localFieldCount, since the layout observes no
   * fields, and supplies the six views in this parameter order.
   */
  protected ActivityUserAreaTpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edAddress, EditText edName, EditText edPone, FrameLayout flContainer, TextView tvAdd,
      TextView tvSelArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edAddress = edAddress;
    this.edName = edName;
    this.edPone = edPone;
    this.flContainer = flContainer;
    this.tvAdd = tvAdd;
    this.tvSelArea = tvSelArea;
  }

  @NonNull
  public static ActivityUserAreaTpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserAreaTpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned binding is already fully constructed, so all six fields are non-null once this
    // call returns; with attachToRoot true its root is also a child of root.
    return (ActivityUserAreaTpBinding)ViewDataBinding.<ActivityUserAreaTpBinding>inflateInternal(inflater, R.layout.activity_user_area_tp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAreaTpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserAreaTpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so layout parameters declared on the root element of the layout are
    // not applied until the caller adds the view to a parent.
    return (ActivityUserAreaTpBinding)ViewDataBinding.<ActivityUserAreaTpBinding>inflateInternal(inflater, R.layout.activity_user_area_tp, null, false, component);
  }

  public static ActivityUserAreaTpBinding bind(@NonNull View view) {
    // Suited to a view tree inflated elsewhere; the view must be the root of an
    // activity_user_area_tp tree for the cast to this type to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ActivityUserAreaTpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserAreaTpBinding)bind(component, view, R.layout.activity_user_area_tp);
  }
}
