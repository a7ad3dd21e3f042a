/*
 * Abstract binding for the eng_layout_next layout, which exposes no view fields, only the root
 * held by the base class. The inflate overloads and bind wrap the AndroidX helpers. The short
 * forms pass DataBindingUtil's default component to the deprecated forms, which inflate or bind by
 * this layout's id and return the concrete subclass.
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

public abstract class EngLayoutNextBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments because no views are mapped by id.
   */
  protected EngLayoutNextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EngLayoutNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngLayoutNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; the new view stays detached.
    return ViewDataBinding.<EngLayoutNextBinding>inflateInternal(inflater, R.layout.eng_layout_next, root, attachToRoot, component);
  }

  @NonNull
  public static EngLayoutNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngLayoutNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<EngLayoutNextBinding>inflateInternal(inflater, R.layout.eng_layout_next, null, false, component);
  }

  public static EngLayoutNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngLayoutNextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class creates for the view.
    return (EngLayoutNextBinding)bind(component, view, R.layout.eng_layout_next);
  }
}
