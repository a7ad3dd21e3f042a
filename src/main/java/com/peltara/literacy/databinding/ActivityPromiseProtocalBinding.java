/*
 * Exposes one final ImageView, ivPic, from the activity_promise_protocal layout, plus static ways
 * to obtain it. The inflate overloads resolve to ViewDataBinding.inflateInternal with
 * R.layout.activity_promise_protocal, and bind wraps an already inflated view. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(). A subclass supplies the located
 * ImageView to the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class ActivityPromiseProtocalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  /**
   * ivPic is stored once and never reassigned; _localFieldCount goes to the base class to size its
   * observed-field table.
   */
  protected ActivityPromiseProtocalBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
  }

  @NonNull
  public static ActivityPromiseProtocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new tree under root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromiseProtocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPromiseProtocalBinding>inflateInternal(inflater, R.layout.activity_promise_protocal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromiseProtocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPromiseProtocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a root view that is not attached to anything.
    return ViewDataBinding.<ActivityPromiseProtocalBinding>inflateInternal(inflater, R.layout.activity_promise_protocal, null, false, component);
  }

  public static ActivityPromiseProtocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPromiseProtocalBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by layout id and casts the general result to this type.
    return (ActivityPromiseProtocalBinding)bind(component, view, R.layout.activity_promise_protocal);
  }
}
