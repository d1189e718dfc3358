/*
 * Holds typed references to the ten views with ids in the fragment_main layout, so screen code can
 * wire the banner, the tiles and the ad container without findViewById. The inflate overloads
 * inflate R.layout.fragment_main through the library's inflateInternal, and bind wraps an already
 * inflated root. Those without a component argument use DataBindingUtil.getDefaultComponent().
 * FragmentMainBindingImpl reads each view from the bindings slot given in its id map and passes
 * them to this constructor in alphabetical order.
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

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.fragment_main that MainFragment uses: the area label, the banner with its
 * indicator, the service tiles, the get-coin tile with its icon and the banner ad container.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Slot 2, id bannerView2. The same id names the banner in fragment_goods, but each binding keeps
   * its own reference.
   */
  @NonNull
  public final BannerViewPager bannerView2;

  @NonNull
  public final ConstraintLayout clGet;

  @NonNull
  public final ConstraintLayout clGetKd;

  @NonNull
  public final ConstraintLayout clPt;

  @NonNull
  public final ConstraintLayout clQc;

  @NonNull
  public final ConstraintLayout clWm;

  /**
   * Read from slot 10, the highest slot, which is why the Impl sizes its bindings array to 11.
   */
  @NonNull
  public final FrameLayout flAd;

  /**
   * Comes from the id indicator_view in slot 3, not from an id spelled indicatorView.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivGetCoin;

  /**
   * First in slot order (slot 1) yet the last parameter, since the parameters are alphabetical.
   */
  @NonNull
  public final TextView tvAreaName;

  /**
   * Views come in field-name order; FragmentMainBindingImpl passes its bindings
   * slots in this order.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerView2, ConstraintLayout clGet, ConstraintLayout clGetKd,
      ConstraintLayout clPt, ConstraintLayout clQc, ConstraintLayout clWm, FrameLayout flAd,
      IndicatorView indicatorView, ImageView ivGetCoin, TextView tvAreaName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView2 = bannerView2;
    this.clGet = clGet;
    this.clGetKd = clGetKd;
    this.clPt = clPt;
    this.clQc = clQc;
    this.clWm = clWm;
    this.flAd = flAd;
    this.indicatorView = indicatorView;
    this.ivGetCoin = ivGetCoin;
    this.tvAreaName = tvAreaName;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached root without parent layout params;
    // the caller adds it to a container.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * view must be the root view inflated from fragment_main.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
