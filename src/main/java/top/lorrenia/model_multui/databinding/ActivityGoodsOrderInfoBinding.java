/*
 * Holds typed references to the views of the activity_goods_order_info layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in the data-binding library's inflateInternal or bind call with
 * R.layout.activity_goods_order_info, and that layout id decides which concrete subclass is
 * returned. Callers therefore get instances only through these methods, never the protected
 * constructor. The constructor receives each view already located and stores it in a final field,
 * so the fields never change for the binding's lifetime.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.widgets.ShSwitchView;

/**
 * Abstract so that a concrete subclass locates the views and hands them to the constructor; it
 * exposes 25 public view fields.
 */
public abstract class ActivityGoodsOrderInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTopGet;

  @NonNull
  public final ImageView ivSrc;

  /**
   * Typed as the project's ShSwitchView, so the layout must declare that class at this id or the
   * cast made while building the binding throws ClassCastException.
   */
  @NonNull
  public final ShSwitchView ivSwitchIncome;

  @NonNull
  public final LinearLayout llIncomeDel;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llLogistic;

  @NonNull
  public final LinearLayout llPayDel;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvGoodsTitle;

  /**
   * Despite the tv prefix this is an ImageView, so only image methods apply to it.
   */
  @NonNull
  public final ImageView tvIcon2;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPayDel;

  @NonNull
  public final TextView tvPayIncomeDel;

  @NonNull
  public final TextView tvPayIncomeDelTip;

  @NonNull
  public final TextView tvPayIntegral;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPrice;

  /**
   * An EditText, so its text can be typed by the user and read back with getText.
   */
  @NonNull
  public final EditText tvRemark;

  @NonNull
  public final TextView tvSelLocal;

  @NonNull
  public final TextView tvSelType;

  @NonNull
  public final TextView tvTipDetail2;

  @NonNull
  public final TextView tvTipTitle2;

  /**
   * Parameters follow alphabetical field order, not layout order; most of them share the TextView
   * type, so two swapped arguments would still compile and silently bind the wrong views.
   */
  protected ActivityGoodsOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTopGet, ImageView ivSrc, ShSwitchView ivSwitchIncome, LinearLayout llIncomeDel,
      LinearLayout llIntegral, LinearLayout llLogistic, LinearLayout llPayDel, LinearLayout llRemark, TextView tvCreate,
      TextView tvGoodsTitle, ImageView tvIcon2, TextView tvIntegral, TextView tvNum, TextView tvPayDel,
      TextView tvPayIncomeDel, TextView tvPayIncomeDelTip, TextView tvPayIntegral, TextView tvPayPrice,
      TextView tvPayType, TextView tvPrice, EditText tvRemark, TextView tvSelLocal, TextView tvSelType,
      TextView tvTipDetail2, TextView tvTipTitle2) {
    // _localFieldCount tells the base class how many observable fields it tracks; the subclass in
    // this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopGet = clTopGet;
    this.ivSrc = ivSrc;
    this.ivSwitchIncome = ivSwitchIncome;
    this.llIncomeDel = llIncomeDel;
    this.llIntegral = llIntegral;
    this.llLogistic = llLogistic;
    this.llPayDel = llPayDel;
    this.llRemark = llRemark;
    this.tvCreate = tvCreate;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvIcon2 = tvIcon2;
    this.tvIntegral = tvIntegral;
    this.tvNum = tvNum;
    this.tvPayDel = tvPayDel;
    this.tvPayIncomeDel = tvPayIncomeDel;
    this.tvPayIncomeDelTip = tvPayIncomeDelTip;
    this.tvPayIntegral = tvPayIntegral;
    this.tvPayPrice = tvPayPrice;
    this.tvPayType = tvPayType;
    this.tvPrice = tvPrice;
    this.tvRemark = tvRemark;
    this.tvSelLocal = tvSelLocal;
    this.tvSelType = tvSelType;
    this.tvTipDetail2 = tvTipDetail2;
    this.tvTipTitle2 = tvTipTitle2;
  }

  @NonNull
  public static ActivityGoodsOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the process-wide default component from DataBindingUtil, which is null unless one
    // was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityGoodsOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false root only supplies
    // layout params, and a null root gives none.
    return ViewDataBinding.<ActivityGoodsOrderInfoBinding>inflateInternal(inflater, R.layout.activity_goods_order_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoodsOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the returned root view is detached and the caller must add it, for
    // example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityGoodsOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsOrderInfoBinding>inflateInternal(inflater, R.layout.activity_goods_order_info, null, false, component);
  }

  public static ActivityGoodsOrderInfoBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_goods_order_info, because the
    // lookup is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGoodsOrderInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because that layout id maps to a subclass of this binding.
    return (ActivityGoodsOrderInfoBinding)bind(component, view, R.layout.activity_goods_order_info);
  }
}
