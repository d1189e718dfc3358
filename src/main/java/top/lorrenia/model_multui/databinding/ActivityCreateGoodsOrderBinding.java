/*
 * Exposes the id-bearing views of the activity_create_goods_order layout as final fields: one
 * ConstraintLayout, five LinearLayout rows, two ImageViews, one EditText, one ShSwitchView and
 * fifteen TextViews. Callers get a binding from inflate, which builds the tree via
 * ViewDataBinding.inflateInternal, or from bind, which wraps a tree already inflated from the same
 * layout. Overloads without a component fill in DataBindingUtil's default component. The fields
 * are assigned once in the protected constructor, which ActivityCreateGoodsOrderBindingImpl calls
 * with views it has looked up by id.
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

public abstract class ActivityCreateGoodsOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTopGet;

  @NonNull
  public final ImageView ivSrc;

  /**
   * Custom switch widget from the app's widgets package rather than a platform view.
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
   * An ImageView despite the tv prefix, so TextView calls do not apply to it.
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
   * The only EditText among these fields despite its tv prefix; read its text for user input.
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
   * Parameters follow the alphabetical order of the field names, not the layout order, so each
   * argument position is fixed; _localFieldCount is the number of observable fields, and the shown
   * Impl passes 0.
   */
  protected ActivityCreateGoodsOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTopGet, ImageView ivSrc, ShSwitchView ivSwitchIncome,
      LinearLayout llIncomeDel, LinearLayout llIntegral, LinearLayout llLogistic,
      LinearLayout llPayDel, LinearLayout llRemark, TextView tvCreate, TextView tvGoodsTitle,
      ImageView tvIcon2, TextView tvIntegral, TextView tvNum, TextView tvPayDel,
      TextView tvPayIncomeDel, TextView tvPayIncomeDelTip, TextView tvPayIntegral,
      TextView tvPayPrice, TextView tvPayType, TextView tvPrice, EditText tvRemark,
      TextView tvSelLocal, TextView tvSelType, TextView tvTipDetail2, TextView tvTipTitle2) {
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

  /**
   * attachToRoot keeps LayoutInflater's meaning: true adds the new tree to root, false uses root
   * only to build layout params.
   */
  @NonNull
  public static ActivityCreateGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateGoodsOrderBinding>inflateInternal(inflater, R.layout.activity_create_goods_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root view gets no container layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ActivityCreateGoodsOrderBinding>inflateInternal(inflater, R.layout.activity_create_goods_order, null, false, component);
  }

  public static ActivityCreateGoodsOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateGoodsOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, so the view is
    // expected to be the root of an activity_create_goods_order tree.
    return (ActivityCreateGoodsOrderBinding)bind(component, view, R.layout.activity_create_goods_order);
  }
}
