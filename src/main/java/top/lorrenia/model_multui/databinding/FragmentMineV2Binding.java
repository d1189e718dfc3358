/*
 * Abstract data-binding class for the fragment_mine_v2 layout. It exposes every view that has an
 * id as a public final field, set once through the constructor. The static inflate and bind
 * factories delegate to ViewDataBinding, which builds the concrete FragmentMineV2BindingImpl, and
 * they return it under this type. Callers reach the profile header, coin figures, order shortcuts,
 * the banner and ad containers, and the version text through these fields instead of calling
 * findViewById.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.anythink.nativead.api.ATNativeAdView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import top.lorrenia.model_multui.R;

/**
 * Holds no variables or logic of its own. Every behaviour beyond field access sits in
 * ViewDataBinding and in FragmentMineV2BindingImpl.
 */
public abstract class FragmentMineV2Binding extends ViewDataBinding {
  /**
   * Each field is marked non-null because the subclass constructor passes in views found by id in
   * the inflated layout. That holds only while the layout still contains every one of these ids.
   */
  @NonNull
  public final ATNativeAdView adViewNative;

  @NonNull
  public final TextView allCoin;

  @NonNull
  public final LinearLayoutCompat clItem1;

  @NonNull
  public final ConstraintLayout clMyMoney;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * A header view from the SmartRefresh library, placed with the refresh layout below.
   */
  @NonNull
  public final ClassicsHeader classics;

  @NonNull
  public final TextView dayCoin;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivEndArrow;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivToShareNew;

  @NonNull
  public final LinearLayoutCompat llCoin;

  /**
   * The pull-to-refresh container around the page content.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAllOrder;

  @NonNull
  public final LinearLayoutCompat tvIncomes;

  @NonNull
  public final TextView tvMeCoin;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameId;

  /**
   * tvOrder0 to tvOrder5 are six layout containers despite the tv prefix, so treat them as
   * LinearLayout, not text.
   */
  @NonNull
  public final LinearLayout tvOrder0;

  @NonNull
  public final LinearLayout tvOrder1;

  @NonNull
  public final LinearLayout tvOrder2;

  @NonNull
  public final LinearLayout tvOrder3;

  @NonNull
  public final LinearLayout tvOrder4;

  @NonNull
  public final LinearLayout tvOrder5;

  @NonNull
  public final TextView tvTeamNum;

  @NonNull
  public final TextView tvTipMoney;

  /**
   * tvToApply is an ImageView, while tvToApply1 is the TextView; the prefix does not match the
   * type.
   */
  @NonNull
  public final ImageView tvToApply;

  @NonNull
  public final TextView tvToApply1;

  @NonNull
  public final TextView tvTodayIncome;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView weekCoin;

  /**
   * The parameters follow alphabetical field order. FragmentMineV2BindingImpl passes its casted
   * bindings[] slots in exactly this order, so adding or reordering a view requires changing both
   * classes together. _localFieldCount is the number of observable fields the binding tracks, and
   * the subclass passes 0.
   */
  protected FragmentMineV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ATNativeAdView adViewNative, TextView allCoin, LinearLayoutCompat clItem1,
      ConstraintLayout clMyMoney, ConstraintLayout clTop, ClassicsHeader classics,
      TextView dayCoin, FrameLayout flAd, FrameLayout flBanner, CircleImageView ivAvatar,
      ImageView ivEndArrow, ImageView ivSetting, ImageView ivToShareNew,
      LinearLayoutCompat llCoin, SmartRefreshLayout smartRefreshLayout, TextView tvAllOrder,
      LinearLayoutCompat tvIncomes, TextView tvMeCoin, TextView tvMoney, TextView tvName,
      TextView tvNameId, LinearLayout tvOrder0, LinearLayout tvOrder1, LinearLayout tvOrder2,
      LinearLayout tvOrder3, LinearLayout tvOrder4, LinearLayout tvOrder5, TextView tvTeamNum,
      TextView tvTipMoney, ImageView tvToApply, TextView tvToApply1, TextView tvTodayIncome,
      TextView tvVersion, TextView tvVip, TextView weekCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewNative = adViewNative;
    this.allCoin = allCoin;
    this.clItem1 = clItem1;
    this.clMyMoney = clMyMoney;
    this.clTop = clTop;
    this.classics = classics;
    this.dayCoin = dayCoin;
    this.flAd = flAd;
    this.flBanner = flBanner;
    this.ivAvatar = ivAvatar;
    this.ivEndArrow = ivEndArrow;
    this.ivSetting = ivSetting;
    this.ivToShareNew = ivToShareNew;
    this.llCoin = llCoin;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAllOrder = tvAllOrder;
    this.tvIncomes = tvIncomes;
    this.tvMeCoin = tvMeCoin;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNameId = tvNameId;
    this.tvOrder0 = tvOrder0;
    this.tvOrder1 = tvOrder1;
    this.tvOrder2 = tvOrder2;
    this.tvOrder3 = tvOrder3;
    this.tvOrder4 = tvOrder4;
    this.tvOrder5 = tvOrder5;
    this.tvTeamNum = tvTeamNum;
    this.tvTipMoney = tvTipMoney;
    this.tvToApply = tvToApply;
    this.tvToApply1 = tvToApply1;
    this.tvTodayIncome = tvTodayIncome;
    this.tvVersion = tvVersion;
    this.tvVip = tvVip;
    this.weekCoin = weekCoin;
  }

  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_mine_v2 and wraps it. When attachToRoot is true, the new layout is added
    // to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentMineV2Binding>inflateInternal(inflater, R.layout.fragment_mine_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation falls to the overload below with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root means the inflated layout's own root layout parameters are not applied.
    return ViewDataBinding.<FragmentMineV2Binding>inflateInternal(inflater, R.layout.fragment_mine_v2, null, false, component);
  }

  /**
   * The view must be the root of an already inflated fragment_mine_v2 layout, for example a
   * fragment's view created without this class.
   */
  public static FragmentMineV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(Object, View, DataBindingComponent)
   */
  @Deprecated
  public static FragmentMineV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding that is matched by layout id, and the cast
    // narrows it to this type.
    return (FragmentMineV2Binding)bind(component, view, R.layout.fragment_mine_v2);
  }
}
