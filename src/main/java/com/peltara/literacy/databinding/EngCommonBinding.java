/*
 * Wraps the eng_common layout and exposes its single id-tagged ImageView, ivEngCommonBack, as a
 * public final field. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component use DataBindingUtil.getDefaultComponent() and then delegate to the
 * deprecated variants.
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

public abstract class EngCommonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEngCommonBack;

  protected EngCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivEngCommonBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEngCommonBack = ivEngCommonBack;
  }

  @NonNull
  public static EngCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EngCommonBinding>inflateInternal(inflater, R.layout.eng_common, root, attachToRoot, component);
  }

  @NonNull
  public static EngCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false the hierarchy comes back detached; the caller
    // attaches getRoot() itself.
    return ViewDataBinding.<EngCommonBinding>inflateInternal(inflater, R.layout.eng_common, null, false, component);
  }

  public static EngCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which concrete binding to produce for the existing view.
    return (EngCommonBinding)bind(component, view, R.layout.eng_common);
  }
}
