/*
 * Holds the two id-bearing views of activity_order_list and offers static factories that either
 * inflate the layout or bind an already inflated root. Each overload ends in a deprecated variant
 * that takes an explicit binding component. The public non-deprecated overloads pass
 * DataBindingUtil's default component. ActivityOrderListBindingImpl supplies the views it finds in
 * the layout.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.activity_order_list that GoodsOrderListActivity and OrderListActivity use: the
 * order list and the banner container below it.
 */
public abstract class ActivityOrderListBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of ActivityOrderListBindingImpl's bindings array.
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * Filled from slot 1, so the order of the fields does not match the order of the slots.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Views come in field-name order; ActivityOrderListBindingImpl passes its bindings
   * slots in this order.
   */
  protected ActivityOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderListBinding>inflateInternal(inflater, R.layout.activity_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so layout params on the layout's root element
    // are not resolved against a parent.
    return ViewDataBinding.<ActivityOrderListBinding>inflateInternal(inflater, R.layout.activity_order_list, null, false, component);
  }

  /**
   * view must be the root view inflated from activity_order_list.
   */
  public static ActivityOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id so that it creates the matching binding, which
    // the cast then narrows.
    return (ActivityOrderListBinding)bind(component, view, R.layout.activity_order_list);
  }
}
