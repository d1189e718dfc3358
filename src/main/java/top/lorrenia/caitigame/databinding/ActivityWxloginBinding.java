/*
 * Declares the typed data-binding view holder for the activity_wxlogin layout, with one final
 * field per view that has an id. WxLoginActivity gets it by calling bind on its root view, reads
 * checkbox to gate login, and attaches click listeners to the other views. The inflate overloads
 * build a new tree, while the bind overloads wrap one that already exists; both go through
 * ViewDataBinding.
 */
package top.lorrenia.caitigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.caitigame.R;

public abstract class ActivityWxloginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  /**
   * Although the name starts with iv, this is a LinearLayout; WxLoginActivity uses it as the login
   * click target.
   */
  @NonNull
  public final LinearLayout ivLoginWx;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView toAbout;

  @NonNull
  public final TextView tvUserXY;

  @NonNull
  public final TextView tvYinShiXY;

  /**
   * Receives views already looked up by the concrete subclass, in this parameter order; each field
   * is set only here.
   */
  protected ActivityWxloginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, LinearLayout ivLoginWx, ImageView ivLogo, ImageView toAbout,
      TextView tvUserXY, TextView tvYinShiXY) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.ivLoginWx = ivLoginWx;
    this.ivLogo = ivLogo;
    this.toAbout = toAbout;
    this.tvUserXY = tvUserXY;
    this.tvYinShiXY = tvYinShiXY;
  }

  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and hands off to the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it.
    return ViewDataBinding.<ActivityWxloginBinding>inflateInternal(inflater, R.layout.activity_wxlogin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityWxloginBinding>inflateInternal(inflater, R.layout.activity_wxlogin, null, false, component);
  }

  /**
   * WxLoginActivity uses this path: the view must already be the inflated root of
   * activity_wxlogin.
   */
  public static ActivityWxloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxloginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, and the cast assumes it resolves to this type.
    return (ActivityWxloginBinding)bind(component, view, R.layout.activity_wxlogin);
  }
}
