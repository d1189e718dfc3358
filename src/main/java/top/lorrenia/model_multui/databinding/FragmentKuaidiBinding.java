/*
 * Holds typed references to the thirteen views with ids in the fragment_kuaidi layout: two header
 * panels, a remark field and ten text views. The inflate overloads inflate
 * R.layout.fragment_kuaidi through the library's inflateInternal, and bind wraps an existing root.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 * FragmentKuaidiBindingImpl maps each id to a bindings slot and passes the views in here in
 * field-name order, which differs from the slot order.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.fragment_kuaidi that KuaiDiFragment uses. They carry the ids of the same views in
 * activity_order_kuaidi.
 */
public abstract class FragmentKuaidiBinding extends ViewDataBinding {
  /**
   * This is the first parameter but slot 4 in the Impl, since slots follow the layout's id order.
   * For example, clTopSend is slot 1 and the second argument.
   */
  @NonNull
  public final ConstraintLayout clTopGet;

  @NonNull
  public final ConstraintLayout clTopSend;

  /**
   * The one EditText here, taken from slot 10; the other leaf fields are TextViews.
   */
  @NonNull
  public final EditText edRemark;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvNeedMonty;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvSelKuaiDi;

  @NonNull
  public final TextView tvSelLocal;

  @NonNull
  public final TextView tvSendDay;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipCoupon;

  @NonNull
  public final TextView tvTipDetail;

  @NonNull
  public final TextView tvTipDetail2;

  /**
   * Views come in field-name order; FragmentKuaidiBindingImpl passes its bindings
   * slots in this order.
   */
  protected FragmentKuaidiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTopGet, ConstraintLayout clTopSend, EditText edRemark,
      TextView tvGoodsType, TextView tvNeedMonty, TextView tvPush, TextView tvSelKuaiDi,
      TextView tvSelLocal, TextView tvSendDay, TextView tvTipContent, TextView tvTipCoupon,
      TextView tvTipDetail, TextView tvTipDetail2) {
    // FragmentKuaidiBindingImpl passes 0 here, as no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopGet = clTopGet;
    this.clTopSend = clTopSend;
    this.edRemark = edRemark;
    this.tvGoodsType = tvGoodsType;
    this.tvNeedMonty = tvNeedMonty;
    this.tvPush = tvPush;
    this.tvSelKuaiDi = tvSelKuaiDi;
    this.tvSelLocal = tvSelLocal;
    this.tvSendDay = tvSendDay;
    this.tvTipContent = tvTipContent;
    this.tvTipCoupon = tvTipCoupon;
    this.tvTipDetail = tvTipDetail;
    this.tvTipDetail2 = tvTipDetail2;
  }

  /**
   * Root and attachToRoot carry the usual LayoutInflater meaning: true adds the inflated view to
   * root, and false lets root only supply layout params.
   */
  @NonNull
  public static FragmentKuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKuaidiBinding>inflateInternal(inflater, R.layout.fragment_kuaidi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKuaidiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKuaidiBinding>inflateInternal(inflater, R.layout.fragment_kuaidi, null, false, component);
  }

  /**
   * view must be the root view inflated from fragment_kuaidi.
   */
  public static FragmentKuaidiBinding bind(@NonNull View view) {
    // Passes DataBindingUtil.getDefaultComponent(), which is whatever component was last set as
    // the default and may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKuaidiBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general ViewDataBinding; the cast narrows it to this layout's
    // type.
    return (FragmentKuaidiBinding)bind(component, view, R.layout.fragment_kuaidi);
  }
}
