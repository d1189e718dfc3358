/*
 * Holds fifteen views of activity_order_user_fetch_wm: an EditText for a remark, two RecyclerViews
 * and twelve TextViews. The inflate and bind overloads all funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and these build the
 * layout's concrete subclass. That subclass looks up each view by id, casts it and passes it to
 * the protected constructor in field-name order. Because the fields are final, callers can read
 * them as soon as inflate or bind returns.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.activity_order_user_fetch_wm that OrderUserFetchWmActivity reads and fills.
 */
public abstract class ActivityOrderUserFetchWmBinding extends ViewDataBinding {
  /**
   * edRemark is the only editable view here; the binding declares no variables, so its text must
   * be read from the EditText itself.
   */
  @NonNull
  public final EditText edRemark;

  /**
   * recyclerView and rvImages are separate lists, and the caller must give each its own adapter
   * and layout manager before it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvCount;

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
  public final TextView tvTipPics;

  @NonNull
  public final TextView tvToAdd;

  @NonNull
  public final TextView tvWeight;

  /**
   * Views come in field-name order; ActivityOrderUserFetchWmBindingImpl passes its bindings
   * slots in this order.
   */
  protected ActivityOrderUserFetchWmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edRemark, RecyclerView recyclerView, RecyclerView rvImages, TextView tvCount,
      TextView tvNeedMoney, TextView tvPush, TextView tvSelLocal, TextView tvSendDay,
      TextView tvTip, TextView tvTipContent, TextView tvTipDetail, TextView tvTipDetail2,
      TextView tvTipPics, TextView tvToAdd, TextView tvWeight) {
    // The subclass passes 0 observable fields, so this binding never reacts to data changes on its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.edRemark = edRemark;
    this.recyclerView = recyclerView;
    this.rvImages = rvImages;
    this.tvCount = tvCount;
    this.tvNeedMoney = tvNeedMoney;
    this.tvPush = tvPush;
    this.tvSelLocal = tvSelLocal;
    this.tvSendDay = tvSendDay;
    this.tvTip = tvTip;
    this.tvTipContent = tvTipContent;
    this.tvTipDetail = tvTipDetail;
    this.tvTipDetail2 = tvTipDetail2;
    this.tvTipPics = tvTipPics;
    this.tvToAdd = tvToAdd;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityOrderUserFetchWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderUserFetchWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only supplies layout
    // params for the inflated root.
    return ViewDataBinding.<ActivityOrderUserFetchWmBinding>inflateInternal(inflater, R.layout.activity_order_user_fetch_wm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderUserFetchWmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderUserFetchWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so LayoutInflater drops the root element's layout_ attributes.
    return ViewDataBinding.<ActivityOrderUserFetchWmBinding>inflateInternal(inflater, R.layout.activity_order_user_fetch_wm, null, false, component);
  }

  /**
   * view must be the root view inflated from activity_order_user_fetch_wm.
   */
  public static ActivityOrderUserFetchWmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderUserFetchWmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound because the base bind selects the binding class by the layout id passed
    // here.
    return (ActivityOrderUserFetchWmBinding)bind(component, view, R.layout.activity_order_user_fetch_wm);
  }
}
