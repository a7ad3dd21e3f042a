/*
 * Binding base for the item_obtain_history layout, which exposes no child views, only the root.
 * The inflate and bind overloads all reach ViewDataBinding with R.layout.item_obtain_history.
 * Those without a component fetch DataBindingUtil.getDefaultComponent() first.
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

public abstract class ItemObtainHistoryBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; there are no view fields to store.
   */
  protected ItemObtainHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemObtainHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObtainHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is used for layout params, and the view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemObtainHistoryBinding>inflateInternal(inflater, R.layout.item_obtain_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemObtainHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemObtainHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemObtainHistoryBinding>inflateInternal(inflater, R.layout.item_obtain_history, null, false, component);
  }

  public static ItemObtainHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemObtainHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view should come from item_obtain_history.
    return (ItemObtainHistoryBinding)bind(component, view, R.layout.item_obtain_history);
  }
}
