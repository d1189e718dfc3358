/*
 * Exposes a typed, non-null field for each id-bearing view of the fragment_mev3 layout, plus
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_mev3. The library then builds the layout-specific subclass and hands its views
 * to the protected constructor. The fields are final and set once there, so callers read views
 * straight off the binding instead of calling findViewById.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import de.hdodenhof.circleimageview.CircleImageView;

import top.lorrenia.model_multui.R;

/**
 * Abstract, so instances come only from the factories below, which return the subclass the data
 * binding library builds for this layout.
 */
public abstract class FragmentMev3Binding extends ViewDataBinding {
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
  public final ConstraintLayout clTop;

  @NonNull
  public final ClassicsHeader classics;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flContainer2;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayoutCompat llCoin;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMeCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameId;

  @NonNull
  public final TextView tvTeamNum;

  /**
   * Declared as an ImageView despite its prefix, so only ImageView methods apply to it.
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
   * _localFieldCount tells the base class how many observable fields it tracks. The view arguments
   * are matched purely by position, so whoever calls this must pass them in exactly this parameter
   * order.
   */
  protected FragmentMev3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clToBill, ConstraintLayout clToChat, ConstraintLayout clToInvList,
      ConstraintLayout clToShare, ConstraintLayout clToVip, ConstraintLayout clTop,
      ClassicsHeader classics, FrameLayout flContainer, FrameLayout flContainer2,
      CircleImageView ivAvatar, ImageView ivLevel, ImageView ivSetting,
      LinearLayoutCompat llCoin, LinearLayout llItems, SmartRefreshLayout smartRefreshLayout,
      TextView tvLevel, TextView tvMeCoin, TextView tvName, TextView tvNameId,
      TextView tvTeamNum, ImageView tvToApply, TextView tvTodayIncome, TextView tvVersion,
      TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clToBill = clToBill;
    this.clToChat = clToChat;
    this.clToInvList = clToInvList;
    this.clToShare = clToShare;
    this.clToVip = clToVip;
    this.clTop = clTop;
    this.classics = classics;
    this.flContainer = flContainer;
    this.flContainer2 = flContainer2;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.ivSetting = ivSetting;
    this.llCoin = llCoin;
    this.llItems = llItems;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLevel = tvLevel;
    this.tvMeCoin = tvMeCoin;
    this.tvName = tvName;
    this.tvNameId = tvNameId;
    this.tvTeamNum = tvTeamNum;
    this.tvToApply = tvToApply;
    this.tvTodayIncome = tvTodayIncome;
    this.tvVersion = tvVersion;
    this.tvVip = tvVip;
  }

  /**
   * Inflates fragment_mev3 under the given parent using the app-wide default component. With
   * attachToRoot false, the parent only supplies layout params and the caller must add the
   * returned root itself.
   */
  @NonNull
  public static FragmentMev3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller supply a specific binding component; the non-deprecated
   * overloads fill in the default instead.
   */
  @Deprecated
  @NonNull
  public static FragmentMev3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMev3Binding>inflateInternal(inflater, R.layout.fragment_mev3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentMev3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMev3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMev3Binding>inflateInternal(inflater, R.layout.fragment_mev3, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_mev3 rather than inflating a new one.
   */
  @NonNull
  public static FragmentMev3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMev3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the layout id; the cast holds because the
    // library builds this layout's subclass.
    return (FragmentMev3Binding)bind(component, view, R.layout.fragment_mev3);
  }
}
