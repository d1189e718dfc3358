/*
 * Declares the typed data-binding view holder for the activity_main_tab layout. It exposes one
 * final field per view with an id. The static inflate and bind factories all route through
 * ViewDataBinding, which returns the concrete ActivityMainTabBindingImpl. Callers choose between
 * inflating a new view tree with inflate and wrapping one that already exists with bind; both
 * forms produce the same holder.
 */
package top.lorrenia.caitigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xuexiang.xui.widget.progress.CircleProgressView;

import top.lorrenia.caitigame.R;

/**
 * Abstract, so instances come only from the static factories. Every field is set once in the
 * constructor and is declared non-null, so the layout must contain each of these ids.
 */
public abstract class ActivityMainTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivFuDai;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivShrexx;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMe;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final CircleProgressView progressViewCircleSmall;

  @NonNull
  public final CircleProgressView progressViewCircleSmall2;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThree;

  /**
   * The subclass has already found each view and passes it in, so parameter order is part of the
   * contract. _localFieldCount is the number of observable fields watched; the subclass passes 0.
   */
  protected ActivityMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, FrameLayout flFragment, ImageView ivFour, ImageView ivFuDai,
      ImageView ivHome, ImageView ivMe, ImageView ivSecond, ImageView ivShrexx, ImageView ivThree,
      LinearLayout llBottomBar, LinearLayout llFour, LinearLayout llHome, LinearLayout llMe,
      LinearLayout llSecond, LinearLayout llThree, CircleProgressView progressViewCircleSmall,
      CircleProgressView progressViewCircleSmall2, TextView tvFour, TextView tvHome, TextView tvMe,
      TextView tvSecond, TextView tvThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.flFragment = flFragment;
    this.ivFour = ivFour;
    this.ivFuDai = ivFuDai;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.ivSecond = ivSecond;
    this.ivShrexx = ivShrexx;
    this.ivThree = ivThree;
    this.llBottomBar = llBottomBar;
    this.llFour = llFour;
    this.llHome = llHome;
    this.llMe = llMe;
    this.llSecond = llSecond;
    this.llThree = llThree;
    this.progressViewCircleSmall = progressViewCircleSmall;
    this.progressViewCircleSmall2 = progressViewCircleSmall2;
    this.tvFour = tvFour;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
    this.tvSecond = tvSecond;
    this.tvThree = tvThree;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overload below lets a caller pass its
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Behaves like LayoutInflater: with attachToRoot false, root only supplies layout parameters
    // and the new tree is not added to it.
    return ViewDataBinding.<ActivityMainTabBinding>inflateInternal(inflater, R.layout.activity_main_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<ActivityMainTabBinding>inflateInternal(inflater, R.layout.activity_main_tab, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; that view must be the root of an activity_main_tab
   * layout.
   */
  public static ActivityMainTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainTabBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by layout id, and the cast assumes that id maps
    // to this type.
    return (ActivityMainTabBinding)bind(component, view, R.layout.activity_main_tab);
  }
}
