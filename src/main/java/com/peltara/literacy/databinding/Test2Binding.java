/*
 * Gives the test2 layout a binding type with no view fields, only the root, plus static factories
 * that either inflate it or bind an existing view. Every inflate overload ends in inflateInternal
 * with R.layout.test2 and supplies the default component when none is given. bind goes through the
 * base bind method with the same layout id.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class Test2Binding extends ViewDataBinding {
  /**
   * Passes the local field count straight to ViewDataBinding; the subclass supplies 0.
   */
  protected Test2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static Test2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Test2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; the binding is returned either way.
    return ViewDataBinding.<Test2Binding>inflateInternal(inflater, R.layout.test2, root, attachToRoot, component);
  }

  @NonNull
  public static Test2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Test2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Test2Binding>inflateInternal(inflater, R.layout.test2, null, false, component);
  }

  public static Test2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Test2Binding bind(@NonNull View view, @Nullable Object component) {
    return (Test2Binding)bind(component, view, R.layout.test2);
  }
}
