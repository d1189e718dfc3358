/*
 * Exposes the views of the fragment_mine_v3 layout as final typed fields, with static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory goes
 * through ViewDataBinding, which picks the concrete subclass for the layout id. That subclass
 * finds the views and passes them to the protected constructor, which only stores them. The fields
 * are assigned once, so a holder of the binding reads views from them instead of calling
 * findViewById. Overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class FragmentMineV3Binding extends ViewDataBinding {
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

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAllOrder;

  /**
   * Despite its prefix this holds a LinearLayoutCompat, not a TextView. tvOrder0 to tvOrder5 are
   * likewise LinearLayouts.
   */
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
   * Typed as an ImageView, unlike tvToApply1, which is a TextView.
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
   * Stores each argument in the field of the same name. Callers must keep exactly this parameter
   * order. Many parameters share a type such as TextView or LinearLayout, so a swap would still
   * compile but point fields at the wrong views. _localFieldCount is forwarded to ViewDataBinding,
   * which sizes its table of observed fields from it.
   */
  protected FragmentMineV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload funnels into this one. inflateInternal inflates
    // R.layout.fragment_mine_v3 and returns the binding subclass registered for that layout.
    return ViewDataBinding.<FragmentMineV3Binding>inflateInternal(inflater, R.layout.fragment_mine_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: root is null and attachToRoot is false, so the returned root view
    // is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineV3Binding>inflateInternal(inflater, R.layout.fragment_mine_v3, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_mine_v3 rather than inflating a new one.
   */
  public static FragmentMineV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.fragment_mine_v3, so view should be the root of that layout
    // for the cast to hold.
    return (FragmentMineV3Binding)bind(component, view, R.layout.fragment_mine_v3);
  }
}
