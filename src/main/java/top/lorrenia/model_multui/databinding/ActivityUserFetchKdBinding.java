/*
 * Holds typed references to twenty-one views of the activity_user_fetch_kd layout, among them a
 * native ad view, two RecyclerViews, an EditText, three LinearLayoutCompat containers, a
 * ConstraintLayout and eleven TextViews. ActivityUserFetchKdBindingImpl locates these views and
 * passes them up through the constructor. The inflate and bind methods here, all tied to
 * R.layout.activity_user_fetch_kd, are the entry points that produce that subclass. The fields are
 * final, so replacing a view in the tree later does not update them.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeAdView;

import top.lorrenia.model_multui.R;

public abstract class ActivityUserFetchKdBinding extends ViewDataBinding {
  /**
   * The only view here that has no id entry in ActivityUserFetchKdBindingImpl; that class still
   * assigns it slot 1 of its bindings array.
   */
  @NonNull
  public final ATNativeAdView adView;

  @NonNull
  public final ConstraintLayout clTopArea;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final LinearLayoutCompat llAddress;

  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final LinearLayoutCompat llNeedMonty;

  /**
   * Typed as a plain View, so callers must cast it to use any more specific API.
   */
  @NonNull
  public final View nativeSelfrenderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHasMoney;

  /**
   * Declared as an ImageView despite the tv prefix it shares with the TextView fields.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final TextView tvNeedMoney;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvSendDay;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipDetail;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvToAdd;

  @NonNull
  public final TextView tvWeight;

  /**
   * Takes the twenty-one views in alphabetical field order, adView first and tvWeight last;
   * ActivityUserFetchKdBindingImpl passes 0 for _localFieldCount.
   */
  protected ActivityUserFetchKdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ATNativeAdView adView, ConstraintLayout clTopArea, EditText edPhone,
      LinearLayoutCompat llAddress, LinearLayoutCompat llInfo, LinearLayoutCompat llNeedMonty,
      View nativeSelfrenderView, RecyclerView recyclerView, RecyclerView rvImages,
      TextView tvCount, TextView tvHasMoney, ImageView tvIcon, TextView tvNeedMoney,
      TextView tvPush, TextView tvSendDay, TextView tvTip, TextView tvTipContent,
      TextView tvTipDetail, TextView tvTipTitle, TextView tvToAdd, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.clTopArea = clTopArea;
    this.edPhone = edPhone;
    this.llAddress = llAddress;
    this.llInfo = llInfo;
    this.llNeedMonty = llNeedMonty;
    this.nativeSelfrenderView = nativeSelfrenderView;
    this.recyclerView = recyclerView;
    this.rvImages = rvImages;
    this.tvCount = tvCount;
    this.tvHasMoney = tvHasMoney;
    this.tvIcon = tvIcon;
    this.tvNeedMoney = tvNeedMoney;
    this.tvPush = tvPush;
    this.tvSendDay = tvSendDay;
    this.tvTip = tvTip;
    this.tvTipContent = tvTipContent;
    this.tvTipDetail = tvTipDetail;
    this.tvTipTitle = tvTipTitle;
    this.tvToAdd = tvToAdd;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityUserFetchKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; call setDefaultComponent earlier if a custom one
    // is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserFetchKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root may still be passed so that layout parameters on the layout's
    // root element are resolved against it.
    return (ActivityUserFetchKdBinding)ViewDataBinding.<ActivityUserFetchKdBinding>inflateInternal(inflater, R.layout.activity_user_fetch_kd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFetchKdBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToRoot false; the caller attaches getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserFetchKdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUserFetchKdBinding)ViewDataBinding.<ActivityUserFetchKdBinding>inflateInternal(inflater, R.layout.activity_user_fetch_kd, null, false, component);
  }

  public static ActivityUserFetchKdBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one; the view should be
    // that tree's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ActivityUserFetchKdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserFetchKdBinding)bind(component, view, R.layout.activity_user_fetch_kd);
  }
}
