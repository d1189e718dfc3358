/*
 * Exposes four id-bearing views of the activity_goods_info layout as final fields: two
 * LinearLayout rows and two TextViews. A binding comes from inflate, which builds the tree through
 * ViewDataBinding.inflateInternal, or from bind, which wraps a tree already inflated from this
 * layout. Overloads without a component pass DataBindingUtil's default component on. The fields
 * are set once in the protected constructor.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public abstract class ActivityGoodsInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llToGroup;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvToBuy;

  /**
   * Parameters follow alphabetical field order, so a subclass must hand views over in exactly this
   * order; _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityGoodsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom, LinearLayout llToGroup, TextView tvChat, TextView tvToBuy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
    this.llToGroup = llToGroup;
    this.tvChat = tvChat;
    this.tvToBuy = tvToBuy;
  }

  /**
   * attachToRoot keeps LayoutInflater's meaning: true adds the new tree to root, false uses root
   * only for layout params.
   */
  @NonNull
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsInfoBinding>inflateInternal(inflater, R.layout.activity_goods_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned root view has no parent and no container layout
    // params.
    return ViewDataBinding.<ActivityGoodsInfoBinding>inflateInternal(inflater, R.layout.activity_goods_info, null, false, component);
  }

  public static ActivityGoodsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoodsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoodsInfoBinding)bind(component, view, R.layout.activity_goods_info);
  }
}
