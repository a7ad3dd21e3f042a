/*
 * Base binding for the list_empty_default layout, which exposes no views and declares no
 * variables. It serves only to inflate that layout or attach to a view already inflated from it.
 * The component-free overloads supply DataBindingUtil's default component and forward to the
 * overloads marked @Deprecated, which pass R.layout.list_empty_default to ViewDataBinding.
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

public abstract class ListEmptyDefaultBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the layout gives the binding no views with ids to keep.
   */
  protected ListEmptyDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false it stays detached and only borrows
    // root's layout parameters.
    return ViewDataBinding.<ListEmptyDefaultBinding>inflateInternal(inflater, R.layout.list_empty_default, root, attachToRoot, component);
  }

  @NonNull
  public static ListEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<ListEmptyDefaultBinding>inflateInternal(inflater, R.layout.list_empty_default, null, false, component);
  }

  public static ListEmptyDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListEmptyDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_empty_default for this cast to hold.
    return (ListEmptyDefaultBinding)bind(component, view, R.layout.list_empty_default);
  }
}
