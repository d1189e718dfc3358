/*
 * Gives typed access to the two RecyclerViews of the fragment_help_all layout, so callers set
 * adapters on fields instead of looking views up by id. Each inflate and bind overload ends in the
 * library's inflateInternal or bind with R.layout.fragment_help_all. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). FragmentHelpAllBindingImpl
 * builds the instance and passes both lists through the constructor.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import top.lorrenia.model_multui.R;

/**
 * Views of R.layout.fragment_help_all: the category row at the top and the picked-images row.
 */
public abstract class FragmentHelpAllBinding extends ViewDataBinding {
  /**
   * Comes from bindings slot 1, the view with id recyclerViewTop.
   */
  @NonNull
  public final RecyclerView recyclerViewTop;

  /**
   * Comes from slot 2, id rvImages. Both fields share the RecyclerView type, so swapping their
   * constructor arguments would still compile and bind the wrong lists.
   */
  @NonNull
  public final RecyclerView rvImages;

  /**
   * Views come in field-name order; FragmentHelpAllBindingImpl passes its bindings
   * slots in this order.
   */
  protected FragmentHelpAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewTop, RecyclerView rvImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewTop = recyclerViewTop;
    this.rvImages = rvImages;
  }

  @NonNull
  public static FragmentHelpAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpAllBinding>inflateInternal(inflater, R.layout.fragment_help_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHelpAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned root detached and without parent
    // layout params; the caller must add it to a container.
    return ViewDataBinding.<FragmentHelpAllBinding>inflateInternal(inflater, R.layout.fragment_help_all, null, false, component);
  }

  /**
   * view must be the root view inflated from fragment_help_all.
   */
  public static FragmentHelpAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHelpAllBinding)bind(component, view, R.layout.fragment_help_all);
  }
}
