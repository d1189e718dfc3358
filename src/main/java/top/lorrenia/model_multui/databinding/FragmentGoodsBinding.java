/*
 * Gives typed access to the banner and its indicator in the fragment_goods layout, so callers use
 * fields instead of findViewById. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with R.layout.fragment_goods. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). FragmentGoodsBindingImpl builds the instance and
 * fills the two view fields through this class's constructor.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.fragment_goods that GoodsFragment binds: the banner and its indicator. The list
 * and the refresh layout are found by SuperBaseFragment.
 */
public abstract class FragmentGoodsBinding extends ViewDataBinding {
  /**
   * Filled from the view with id bannerView2, which is bindings slot 1 in the Impl. It is final,
   * so it holds that one view for the life of the binding.
   */
  @NonNull
  public final BannerViewPager bannerView2;

  /**
   * Comes from the view whose id is indicator_view, not indicatorView; the Impl maps that id to
   * bindings slot 2.
   */
  @NonNull
  public final IndicatorView indicatorView;

  /**
   * Views come in field-name order; FragmentGoodsBindingImpl passes its bindings
   * slots in this order.
   */
  protected FragmentGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView2, IndicatorView indicatorView) {
    // FragmentGoodsBindingImpl passes 0 as the local field count, because the layout observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView2 = bannerView2;
    this.indicatorView = indicatorView;
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentGoodsBinding>inflateInternal(inflater, R.layout.fragment_goods, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoodsBinding>inflateInternal(inflater, R.layout.fragment_goods, null, false, component);
  }

  /**
   * view must be the root view inflated from fragment_goods.
   */
  public static FragmentGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGoodsBinding)bind(component, view, R.layout.fragment_goods);
  }
}
