/*
 * Holds typed references to 23 views of the activity_order_kuaidi layout: three ConstraintLayouts,
 * a RecyclerView, an EditText, two ImageViews and sixteen TextViews. It also provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in the data-binding library with R.layout.activity_order_kuaidi, which selects the
 * concrete subclass. The protected constructor stores every located view in a final field, and the
 * field never changes after that.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import top.lorrenia.model_multui.R;

/**
 * Abstract so that the subclass can locate the views and pass them in; the fields cannot be
 * reassigned after construction.
 */
public abstract class ActivityOrderKuaidiBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTopGet;

  @NonNull
  public final ConstraintLayout clTopSend;

  /**
   * Declared as a TextView even though it is named ed, so EditText-only methods need a cast.
   */
  @NonNull
  public final TextView edKuaiDiNum;

  /**
   * The only EditText here, so it is the one view whose text the user can type and read back.
   */
  @NonNull
  public final EditText edRemark;

  /**
   * The RecyclerView still needs a layout manager and an adapter set by app code before it shows
   * items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGoodsType;

  /**
   * tvIcon and tvIcon2 are ImageViews despite the tv prefix.
   */
  @NonNull
  public final ImageView tvIcon;

  @NonNull
  public final ImageView tvIcon2;

  @NonNull
  public final TextView tvNeedMonty;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvSelKuaiDi;

  @NonNull
  public final TextView tvSelLocal;

  @NonNull
  public final TextView tvSendDay;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipCoupon;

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
   * Parameters follow alphabetical field order; sixteen of them are TextViews, so a swapped pair
   * would compile and bind the wrong views.
   */
  protected ActivityOrderKuaidiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clTopGet, ConstraintLayout clTopSend,
      TextView edKuaiDiNum, EditText edRemark, RecyclerView recyclerView, TextView tvGoodsType,
      ImageView tvIcon, ImageView tvIcon2, TextView tvNeedMonty, TextView tvPush,
      TextView tvSelKuaiDi, TextView tvSelLocal, TextView tvSendDay, TextView tvTip,
      TextView tvTipContent, TextView tvTipCoupon, TextView tvTipDetail, TextView tvTipDetail2,
      TextView tvTipTitle, TextView tvTipTitle2, TextView tvToAdd, TextView tvWeight) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clTopGet = clTopGet;
    this.clTopSend = clTopSend;
    this.edKuaiDiNum = edKuaiDiNum;
    this.edRemark = edRemark;
    this.recyclerView = recyclerView;
    this.tvGoodsType = tvGoodsType;
    this.tvIcon = tvIcon;
    this.tvIcon2 = tvIcon2;
    this.tvNeedMonty = tvNeedMonty;
    this.tvPush = tvPush;
    this.tvSelKuaiDi = tvSelKuaiDi;
    this.tvSelLocal = tvSelLocal;
    this.tvSendDay = tvSendDay;
    this.tvTip = tvTip;
    this.tvTipContent = tvTipContent;
    this.tvTipCoupon = tvTipCoupon;
    this.tvTipDetail = tvTipDetail;
    this.tvTipDetail2 = tvTipDetail2;
    this.tvTipTitle = tvTipTitle;
    this.tvTipTitle2 = tvTipTitle2;
    this.tvToAdd = tvToAdd;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityOrderKuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityOrderKuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivityOrderKuaidiBinding>inflateInternal(inflater, R.layout.activity_order_kuaidi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderKuaidiBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the caller attaches the returned root view, for example through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityOrderKuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view comes back detached with no parent layout
    // params.
    return ViewDataBinding.<ActivityOrderKuaidiBinding>inflateInternal(inflater, R.layout.activity_order_kuaidi, null, false, component);
  }

  public static ActivityOrderKuaidiBinding bind(@NonNull View view) {
    // The view must be the root inflated from activity_order_kuaidi, since the lookup is keyed by
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityOrderKuaidiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on that layout id mapping to a subclass of this binding.
    return (ActivityOrderKuaidiBinding)bind(component, view, R.layout.activity_order_kuaidi);
  }
}
