/*
 * Holds typed references to the sixteen views with ids in the fragment_me layout, so screen code
 * reads the profile texts and wires the tiles and icons without findViewById. The four inflate
 * overloads resolve to inflateInternal with R.layout.fragment_me, and the two bind overloads go to
 * the library's bind with the same layout id. The variants without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The constructor takes the views in alphabetical field
 * order and stores each one in a final field.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.fragment_me that MeFragment uses. The top view is the SmartRefreshLayout, as in
 * fragment_mev3.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToShare;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * CircleImageView, from the de.hdodenhof library, is an ImageView subclass that draws its image
   * cropped to a circle.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivInputAddress;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final ConstraintLayout toGetOrder;

  @NonNull
  public final ConstraintLayout toMoney;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLookVip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTOApply1;

  @NonNull
  public final TextView tvTipMoney;

  /**
   * Views come in field-name order; FragmentMeBindingImpl passes its bindings
   * slots in this order.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToShare, FrameLayout flContainer, CircleImageView ivAvatar,
      ImageView ivInputAddress, ImageView ivLogout, ImageView ivSet, ConstraintLayout toGetOrder,
      ConstraintLayout toMoney, TextView tvLevel, TextView tvLookVip, TextView tvName,
      TextView tvNum1, TextView tvNum3, TextView tvPhone, TextView tvTOApply1,
      TextView tvTipMoney) {
    // The local field count is the number of observable objects the base class tracks. The view
    // parameters after it must arrive in the order declared here.
    super(_bindingComponent, _root, _localFieldCount);
    this.clToShare = clToShare;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.ivInputAddress = ivInputAddress;
    this.ivLogout = ivLogout;
    this.ivSet = ivSet;
    this.toGetOrder = toGetOrder;
    this.toMoney = toMoney;
    this.tvLevel = tvLevel;
    this.tvLookVip = tvLookVip;
    this.tvName = tvName;
    this.tvNum1 = tvNum1;
    this.tvNum3 = tvNum3;
    this.tvPhone = tvPhone;
    this.tvTOApply1 = tvTOApply1;
    this.tvTipMoney = tvTipMoney;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root is used only for
   * layout params.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root has no parent layout params until
    // a caller adds it to a container.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  /**
   * view must be the root view inflated from fragment_me.
   */
  public static FragmentMeBinding bind(@NonNull View view) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless a default component has
    // been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding; the cast narrows it to FragmentMeBinding.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
