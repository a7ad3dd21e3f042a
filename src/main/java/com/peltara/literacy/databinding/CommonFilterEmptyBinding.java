/*
 * Creates or attaches a binding for the common_filter_empty layout, which exposes no view fields.
 * inflate builds a new tree, optionally under a parent, and bind wraps an existing one. The short
 * overloads pass DataBindingUtil's default component to the deprecated forms, which call
 * ViewDataBinding with R.layout.common_filter_empty.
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

public abstract class CommonFilterEmptyBinding extends ViewDataBinding {
  /**
   * Takes only the root and the count of observable fields, since the layout exposes no views
   * through this class.
   */
  protected CommonFilterEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonFilterEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFilterEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. With false, root still supplies
    // layout params if it is non-null.
    return ViewDataBinding.<CommonFilterEmptyBinding>inflateInternal(inflater, R.layout.common_filter_empty, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFilterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFilterEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<CommonFilterEmptyBinding>inflateInternal(inflater, R.layout.common_filter_empty, null, false, component);
  }

  /**
   * Expects view to be the root of an already inflated common_filter_empty tree.
   */
  public static CommonFilterEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFilterEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonFilterEmptyBinding)bind(component, view, R.layout.common_filter_empty);
  }
}
