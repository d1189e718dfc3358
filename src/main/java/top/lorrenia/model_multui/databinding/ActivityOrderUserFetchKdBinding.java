/*
 * Holds the six views of activity_order_user_fetch_kd that callers read directly. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. Either call returns the layout's concrete subclass, whose constructor casts the
 * mapped views and passes them to the protected constructor here. The public fields are final, so
 * each is set exactly once, before inflate or bind returns.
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

/**
 * Views of R.layout.activity_order_user_fetch_kd that OrderUserFetchKdActivity fills: the address
 * lines, weight, count and send day of the order, and the parcel list.
 */
public abstract class ActivityOrderUserFetchKdBinding extends ViewDataBinding {
  /**
   * Each view field is final and filled only in the constructor, so it keeps pointing at the view
   * found when the layout was bound.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSendDay;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipDetail;

  @NonNull
  public final TextView tvWeight;

  /**
   * Views come in field-name order; ActivityOrderUserFetchKdBindingImpl passes its bindings
   * slots in this order.
   */
  protected ActivityOrderUserFetchKdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvCount, TextView tvSendDay, TextView tvTipContent,
      TextView tvTipDetail, TextView tvWeight) {
    // _localFieldCount is the number of observable fields this binding watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvSendDay = tvSendDay;
    this.tvTipContent = tvTipContent;
    this.tvTipDetail = tvTipDetail;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityOrderUserFetchKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component from DataBindingUtil, which is
    // null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderUserFetchKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderUserFetchKdBinding>inflateInternal(inflater, R.layout.activity_order_user_fetch_kd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderUserFetchKdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderUserFetchKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached, and
    // LayoutInflater ignores the layout_ attributes on the root element.
    return ViewDataBinding.<ActivityOrderUserFetchKdBinding>inflateInternal(inflater, R.layout.activity_order_user_fetch_kd, null, false, component);
  }

  /**
   * view must be the root view inflated from activity_order_user_fetch_kd.
   */
  public static ActivityOrderUserFetchKdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderUserFetchKdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind picks the binding class from the layout id passed here.
    return (ActivityOrderUserFetchKdBinding)bind(component, view, R.layout.activity_order_user_fetch_kd);
  }
}
