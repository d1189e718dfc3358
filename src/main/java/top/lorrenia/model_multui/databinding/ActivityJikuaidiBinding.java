/*
 * Gives typed access to the single FrameLayout of the activity_jikuaidi layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory passes R.layout.activity_jikuaidi to the data-binding library, which chooses the
 * concrete subclass to return. The protected constructor only stores the located frame.
 */
package top.lorrenia.model_multui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import top.lorrenia.model_multui.R;

public abstract class ActivityJikuaidiBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned, so it always refers to the same frame.
   */
  @NonNull
  public final FrameLayout flFragment;

  /**
   * _localFieldCount tells the base class how many observable fields it should track.
   */
  protected ActivityJikuaidiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
  }

  @NonNull
  public static ActivityJikuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component from DataBindingUtil, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityJikuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityJikuaidiBinding>inflateInternal(inflater, R.layout.activity_jikuaidi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJikuaidiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityJikuaidiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root view has no layout params
    // until the caller adds it to a parent.
    return ViewDataBinding.<ActivityJikuaidiBinding>inflateInternal(inflater, R.layout.activity_jikuaidi, null, false, component);
  }

  public static ActivityJikuaidiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityJikuaidiBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, so the view should be the root inflated from
    // activity_jikuaidi.
    return (ActivityJikuaidiBinding)bind(component, view, R.layout.activity_jikuaidi);
  }
}
