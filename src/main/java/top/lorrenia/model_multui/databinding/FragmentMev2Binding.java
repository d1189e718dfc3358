/*
 * Holds typed references to sixteen views of the fragment_mev2 layout so callers can reach them
 * without findViewById. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, which returns the generated subclass; FragmentMev2BindingImpl maps the layout's
 * ids to array slots and hands each view to the protected constructor in its parameter order.
 * Every view field is final and assigned once, during construction. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take one.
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
 * Views of R.layout.fragment_mev2 that MeV2Fragment uses. The layout is the earlier form of
 * fragment_mev3 and its views have the same types; the top view is the SmartRefreshLayout.
 */
public abstract class FragmentMev2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clToBill;

  @NonNull
  public final ConstraintLayout clToChat;

  @NonNull
  public final ConstraintLayout clToInvList;

  @NonNull
  public final ConstraintLayout clToShare;

  @NonNull
  public final ConstraintLayout clToVip;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The Impl fills this from slot 2 with a CircleImageView cast, so the view in the layout must be
   * of that type or construction fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvMeCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameId;

  @NonNull
  public final TextView tvTeamNum;

  /**
   * Despite its tv prefix this is an ImageView; the Impl casts slot 8 to ImageView, so callers
   * must not treat it as a TextView.
   */
  @NonNull
  public final ImageView tvToApply;

  @NonNull
  public final TextView tvTodayIncome;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVip;

  /**
   * Views come in field-name order; FragmentMev2BindingImpl passes its bindings
   * slots in this order.
   */
  protected FragmentMev2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToBill, ConstraintLayout clToChat, ConstraintLayout clToInvList,
      ConstraintLayout clToShare, ConstraintLayout clToVip, FrameLayout flContainer,
      CircleImageView ivAvatar, ImageView ivSetting, TextView tvMeCoin, TextView tvName,
      TextView tvNameId, TextView tvTeamNum, ImageView tvToApply, TextView tvTodayIncome,
      TextView tvVersion, TextView tvVip) {
    // The Impl passes 0 here because the layout has no observable fields or variables to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clToBill = clToBill;
    this.clToChat = clToChat;
    this.clToInvList = clToInvList;
    this.clToShare = clToShare;
    this.clToVip = clToVip;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.ivSetting = ivSetting;
    this.tvMeCoin = tvMeCoin;
    this.tvName = tvName;
    this.tvNameId = tvNameId;
    this.tvTeamNum = tvTeamNum;
    this.tvToApply = tvToApply;
    this.tvTodayIncome = tvTodayIncome;
    this.tvVersion = tvVersion;
    this.tvVip = tvVip;
  }

  @NonNull
  public static FragmentMev2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMev2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_mev2 and returns its binding; with attachToRoot true the
    // inflated view is also added to root.
    return ViewDataBinding.<FragmentMev2Binding>inflateInternal(inflater, R.layout.fragment_mev2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMev2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMev2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned unattached and layout params that would
    // come from a parent are not applied.
    return ViewDataBinding.<FragmentMev2Binding>inflateInternal(inflater, R.layout.fragment_mev2, null, false, component);
  }

  /**
   * view must be the root view inflated from fragment_mev2.
   */
  public static FragmentMev2Binding bind(@NonNull View view) {
    // Works only on a view already inflated from fragment_mev2, since the lookup is keyed by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMev2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMev2Binding)bind(component, view, R.layout.fragment_mev2);
  }
}
