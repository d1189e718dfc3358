/*
 * Gives typed access to the views of the activity_run_money layout: one RecyclerView and three
 * TextViews held in final fields. Every inflate overload and both bind overloads end in a
 * base-class call with R.layout.activity_run_money, so the layout id is fixed here. The subclass
 * chosen for that layout supplies the views through the constructor.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import top.lorrenia.model_multui.R;

public abstract class ActivityRunMoneyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvToApply;

  /**
   * Each view argument is stored once and never reassigned; _localFieldCount tells the base class
   * how many observable fields it must track for this layout.
   */
  protected ActivityRunMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvAmount, TextView tvTip, TextView tvToApply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvAmount = tvAmount;
    this.tvTip = tvTip;
    this.tvToApply = tvToApply;
  }

  @NonNull
  public static ActivityRunMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so any custom component must be set
    // there before this call to take effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityRunMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRunMoneyBinding)ViewDataBinding.<ActivityRunMoneyBinding>inflateInternal(inflater, R.layout.activity_run_money, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRunMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must place getRoot() itself,
    // for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityRunMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRunMoneyBinding)ViewDataBinding.<ActivityRunMoneyBinding>inflateInternal(inflater, R.layout.activity_run_money, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated; the view is expected to be the root of an
   * activity_run_money tree.
   */
  public static ActivityRunMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ActivityRunMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRunMoneyBinding)bind(component, view, R.layout.activity_run_money);
  }
}
