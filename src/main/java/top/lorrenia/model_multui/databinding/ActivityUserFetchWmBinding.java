/*
 * Holds typed references to twenty-five views of the activity_user_fetch_wm layout: two
 * ConstraintLayouts, an EditText, three LinearLayoutCompat containers, a plain View, two
 * RecyclerViews, two ImageViews and fourteen TextViews. The inflate overloads build a tree from
 * R.layout.activity_user_fetch_wm, and the bind overloads wrap an existing one. In both cases the
 * base class constructs the subclass tied to that layout, which looks the views up and passes them
 * to the constructor here. The fields are final and set once, so they describe the tree as it was
 * at binding time.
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

import top.lorrenia.model_multui.R;

public abstract class ActivityUserFetchWmBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTopArea;

  @NonNull
  public final ConstraintLayout clTopTo;

  @NonNull
  public final EditText edRemark;

  @NonNull
  public final LinearLayoutCompat llAddress;

  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final LinearLayoutCompat llNeedMonty;

  /**
   * Typed as a plain View rather than a specific subclass, so callers need a cast for anything
   * beyond View methods.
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
   * Both tvIcon and tvIcon2 are ImageViews despite the tv prefix used by the TextView fields.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final ImageView tvIcon2;

  @NonNull
  public final TextView tvNeedMoney;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvSelLocal;

  @NonNull
  public final TextView tvSendDay;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipDetail;

  @NonNull
  public final TextView tvTipDetail2;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTipTitle2;

  @NonNull
  public final TextView tvToAdd;

  @NonNull
  public final TextView tvWeight;

  /**
   * Views arrive in alphabetical field order, clTopArea first and tvWeight last. Numbered pairs
   * such as tvTipTitle and tvTipTitle2 sit next to each other, so a subclass that swaps them still
   * compiles when the types match.
   */
  protected ActivityUserFetchWmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTopArea, ConstraintLayout clTopTo, EditText edRemark,
      LinearLayoutCompat llAddress, LinearLayoutCompat llInfo, LinearLayoutCompat llNeedMonty,
      View nativeSelfrenderView, RecyclerView recyclerView, RecyclerView rvImages,
      TextView tvCount, TextView tvHasMoney, ImageView tvIcon, ImageView tvIcon2,
      TextView tvNeedMoney, TextView tvPush, TextView tvSelLocal, TextView tvSendDay, TextView tvTip,
      TextView tvTipContent, TextView tvTipDetail, TextView tvTipDetail2, TextView tvTipTitle,
      TextView tvTipTitle2, TextView tvToAdd, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopArea = clTopArea;
    this.clTopTo = clTopTo;
    this.edRemark = edRemark;
    this.llAddress = llAddress;
    this.llInfo = llInfo;
    this.llNeedMonty = llNeedMonty;
    this.nativeSelfrenderView = nativeSelfrenderView;
    this.recyclerView = recyclerView;
    this.rvImages = rvImages;
    this.tvCount = tvCount;
    this.tvHasMoney = tvHasMoney;
    this.tvIcon = tvIcon;
    this.tvIcon2 = tvIcon2;
    this.tvNeedMoney = tvNeedMoney;
    this.tvPush = tvPush;
    this.tvSelLocal = tvSelLocal;
    this.tvSendDay = tvSendDay;
    this.tvTip = tvTip;
    this.tvTipContent = tvTipContent;
    this.tvTipDetail = tvTipDetail;
    this.tvTipDetail2 = tvTipDetail2;
    this.tvTipTitle = tvTipTitle;
    this.tvTipTitle2 = tvTipTitle2;
    this.tvToAdd = tvToAdd;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityUserFetchWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserFetchWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root, and the binding still refers to the
    // tree's own root, not to root.
    return (ActivityUserFetchWmBinding)ViewDataBinding.<ActivityUserFetchWmBinding>inflateInternal(inflater, R.layout.activity_user_fetch_wm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFetchWmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot(), for example through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserFetchWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUserFetchWmBinding)ViewDataBinding.<ActivityUserFetchWmBinding>inflateInternal(inflater, R.layout.activity_user_fetch_wm, null, false, component);
  }

  public static ActivityUserFetchWmBinding bind(@NonNull View view) {
    // Binds a tree that already exists; the view should be the root of an activity_user_fetch_wm
    // tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static ActivityUserFetchWmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserFetchWmBinding)bind(component, view, R.layout.activity_user_fetch_wm);
  }
}
