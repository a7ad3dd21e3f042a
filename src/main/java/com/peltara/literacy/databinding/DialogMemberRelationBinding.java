/*
 * Gives typed access to the dialog_member_relation layout, which exposes no child views as fields.
 * The class only carries that layout id into ViewDataBinding's shared inflate and bind paths. Its
 * concrete subclass is what keeps the root view and the dirty-flag state.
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

public abstract class DialogMemberRelationBinding extends ViewDataBinding {
  /**
   * There are no view fields to set, so the constructor only forwards the component, root and
   * field count to ViewDataBinding.
   */
  protected DialogMemberRelationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogMemberRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the overload that takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMemberRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent and attaches only when attachToRoot is true.
    return ViewDataBinding.<DialogMemberRelationBinding>inflateInternal(inflater, R.layout.dialog_member_relation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMemberRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Chooses the default component, then defers to the parent-less overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMemberRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag return a detached tree whose root layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<DialogMemberRelationBinding>inflateInternal(inflater, R.layout.dialog_member_relation, null, false, component);
  }

  public static DialogMemberRelationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMemberRelationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id produces a binding of this type for the given view.
    return (DialogMemberRelationBinding)bind(component, view, R.layout.dialog_member_relation);
  }
}
