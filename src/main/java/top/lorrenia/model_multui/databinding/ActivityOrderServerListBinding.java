/*
 * Holds the three id-bearing views of activity_order_server_list (a tab control, a list and a
 * container) and offers static factories that inflate the layout or bind an existing root. Each
 * overload ends in a deprecated variant that takes a binding component. The public non-deprecated
 * overloads pass DataBindingUtil's default component. A concrete subclass supplies the views in
 * the constructor's parameter order.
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

import com.xuexiang.xui.widget.tabbar.TabControlView;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.activity_order_server_list, shared by GetOrderListActivity and
 * GetGoodsOrderListActivity: the status tabs, the order list and the banner container.
 */
public abstract class ActivityOrderServerListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TabControlView from the XUI library. Like the other fields it is final, so the binding never
   * changes which view it points to.
   */
  @NonNull
  public final TabControlView tabBar;

  /**
   * Views come in field-name order; ActivityOrderServerListBindingImpl passes its bindings
   * slots in this order.
   */
  protected ActivityOrderServerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, RecyclerView recyclerView, TabControlView tabBar) {
    // Only the component, the root and the local field count go to ViewDataBinding; the three
    // views are stored here afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.recyclerView = recyclerView;
    this.tabBar = tabBar;
  }

  @NonNull
  public static ActivityOrderServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only gives
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderServerListBinding>inflateInternal(inflater, R.layout.activity_order_server_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderServerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add binding.getRoot() to a view tree.
    return ViewDataBinding.<ActivityOrderServerListBinding>inflateInternal(inflater, R.layout.activity_order_server_list, null, false, component);
  }

  /**
   * view must be the root view inflated from activity_order_server_list.
   */
  public static ActivityOrderServerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderServerListBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout id lets ViewDataBinding.bind build the matching binding for view. The cast
    // assumes the view was inflated from that layout.
    return (ActivityOrderServerListBinding)bind(component, view, R.layout.activity_order_server_list);
  }
}
