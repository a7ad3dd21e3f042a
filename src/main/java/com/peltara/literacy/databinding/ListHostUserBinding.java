/*
 * Base binding for the list_host_user layout, exposing its single gradient text view as ivyUser.
 * The inflate and bind overloads without a component supply DataBindingUtil's default component
 * and forward to the overloads marked @Deprecated. Those overloads pass R.layout.list_host_user to
 * ViewDataBinding, which builds the concrete binding that calls the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

public abstract class ListHostUserBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientTextView ivyUser;

  /**
   * Stores the one view a subclass located, after handing the component, root and local field
   * count to ViewDataBinding.
   */
  protected ListHostUserBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientTextView ivyUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivyUser = ivyUser;
  }

  @NonNull
  public static ListHostUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListHostUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the new tree is
    // added to it.
    return ViewDataBinding.<ListHostUserBinding>inflateInternal(inflater, R.layout.list_host_user, root, attachToRoot, component);
  }

  @NonNull
  public static ListHostUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListHostUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is detached and carries no parent layout parameters.
    return ViewDataBinding.<ListHostUserBinding>inflateInternal(inflater, R.layout.list_host_user, null, false, component);
  }

  public static ListHostUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListHostUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_host_user for the cast to hold.
    return (ListHostUserBinding)bind(component, view, R.layout.list_host_user);
  }
}
