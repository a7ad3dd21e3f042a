/*
 * Gives typed access to the single PathEffectView of the item_sys_unit_line layout. Callers
 * inflate the layout or bind an existing view. Every overload ends in ViewDataBinding with
 * R.layout.item_sys_unit_line, which builds the concrete subclass and passes the looked-up view to
 * the protected constructor. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
import com.peltara.literacy.module.school.system.PathEffectView;

public abstract class ItemSysUnitLineBinding extends ViewDataBinding {
  @NonNull
  public final PathEffectView vPathLine;

  /**
   * vPathLine is final and assigned once, so it refers to the same view for the binding's
   * lifetime.
   */
  protected ItemSysUnitLineBinding(Object _bindingComponent, View _root, int _localFieldCount, PathEffectView vPathLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vPathLine = vPathLine;
  }

  @NonNull
  public static ItemSysUnitLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root, and a null root inflates it without a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSysUnitLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSysUnitLineBinding>inflateInternal(inflater, R.layout.item_sys_unit_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSysUnitLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSysUnitLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the result is detached and gets no parent layout params.
    return ViewDataBinding.<ItemSysUnitLineBinding>inflateInternal(inflater, R.layout.item_sys_unit_line, null, false, component);
  }

  public static ItemSysUnitLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSysUnitLineBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_sys_unit_line layout for this cast to hold.
    return (ItemSysUnitLineBinding)bind(component, view, R.layout.item_sys_unit_line);
  }
}
