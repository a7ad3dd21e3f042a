/*
 * Base binding for the empty-section layout, whose only exposed member is the binding of an
 * included empty-state layout. The component-free inflate and bind overloads supply
 * DataBindingUtil's default component and forward to the overloads marked @Deprecated. Those
 * overloads pass R.layout.layout_section_empty to ViewDataBinding. The constructor both stores the
 * nested binding and registers it as contained, so the two bindings are refreshed together.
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

public abstract class LayoutSectionEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  protected LayoutSectionEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutEmptyBinding emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    // Registers this binding as the container of emptyLayout, so rebind requests raised by the
    // nested binding are handled through this one.
    setContainedBinding(this.emptyLayout);
  }

  @NonNull
  public static LayoutSectionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSectionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated section is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<LayoutSectionEmptyBinding>inflateInternal(inflater, R.layout.layout_section_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSectionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned tree is detached.
    return ViewDataBinding.<LayoutSectionEmptyBinding>inflateInternal(inflater, R.layout.layout_section_empty, null, false, component);
  }

  public static LayoutSectionEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSectionEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from layout_section_empty. Otherwise the cast to this type
    // does not hold.
    return (LayoutSectionEmptyBinding)bind(component, view, R.layout.layout_section_empty);
  }
}
