/*
 * Exposes the views of the activity_address_create layout that carry ids as final fields typed by
 * their widget class: three EditText inputs, two LinearLayout rows and four TextViews. The static
 * inflate methods create the view tree through ViewDataBinding.inflateInternal, while bind wraps a
 * tree that was already inflated. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one. The fields are filled only through the
 * protected constructor, which ActivityAddressCreateBindingImpl calls after looking up each view.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public abstract class ActivityAddressCreateBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llLocal;

  @NonNull
  public final LinearLayout llTel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDictCode;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters run in alphabetical field order, not layout order, so a subclass must pass each
   * view in its position; the shown Impl passes 0 for _localFieldCount because the layout observes
   * no fields.
   */
  protected ActivityAddressCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAddress, EditText etMobile, EditText etName, LinearLayout llLocal,
      LinearLayout llTel, TextView tvDelete, TextView tvDictCode, TextView tvLocation,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etMobile = etMobile;
    this.etName = etName;
    this.llLocal = llLocal;
    this.llTel = llTel;
    this.tvDelete = tvDelete;
    this.tvDictCode = tvDictCode;
    this.tvLocation = tvLocation;
    this.tvSave = tvSave;
  }

  /**
   * attachToRoot keeps LayoutInflater's meaning: true adds the new tree to root, false uses root
   * only to build layout params.
   */
  @NonNull
  public static ActivityAddressCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressCreateBinding>inflateInternal(inflater, R.layout.activity_address_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddressCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddressCreateBinding>inflateInternal(inflater, R.layout.activity_address_create, null, false, component);
  }

  public static ActivityAddressCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddressCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddressCreateBinding)bind(component, view, R.layout.activity_address_create);
  }
}
