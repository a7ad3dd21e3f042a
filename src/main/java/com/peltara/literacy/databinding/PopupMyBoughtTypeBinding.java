/*
 * Gives a handle on the popup_my_bought_type layout with no named views of its own, only the root
 * held by the base class. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, and the forms without a component insert DataBindingUtil.getDefaultComponent()
 * and call the deprecated forms.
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

public abstract class PopupMyBoughtTypeBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, so only the root and local field count reach the parent.
   */
  protected PopupMyBoughtTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopupMyBoughtTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout params, and the root is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMyBoughtTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupMyBoughtTypeBinding>inflateInternal(inflater, R.layout.popup_my_bought_type, root, attachToRoot, component);
  }

  @NonNull
  public static PopupMyBoughtTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupMyBoughtTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PopupMyBoughtTypeBinding>inflateInternal(inflater, R.layout.popup_my_bought_type, null, false, component);
  }

  /**
   * The view must be the root of popup_my_bought_type, because bind looks it up by that layout id.
   */
  public static PopupMyBoughtTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupMyBoughtTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupMyBoughtTypeBinding)bind(component, view, R.layout.popup_my_bought_type);
  }
}
