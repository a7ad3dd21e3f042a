/*
 * Gives typed access to the item_keyboard_number layout, exposing a single IvyCustomFontTextView
 * named tvKeyboard. The concrete subclass finds that view and passes it to the protected
 * constructor. All inflate and bind overloads end in ViewDataBinding with
 * R.layout.item_keyboard_number. The variants without a component fill in DataBindingUtil's
 * default component.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ItemKeyboardNumberBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvKeyboard;

  protected ItemKeyboardNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvKeyboard = tvKeyboard;
  }

  @NonNull
  public static ItemKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated key to root; false only takes layout parameters from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemKeyboardNumberBinding>inflateInternal(inflater, R.layout.item_keyboard_number, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKeyboardNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the inflated root is never attached to any container.
    return ViewDataBinding.<ItemKeyboardNumberBinding>inflateInternal(inflater, R.layout.item_keyboard_number, null, false, component);
  }

  public static ItemKeyboardNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKeyboardNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing item_keyboard_number view tree rather than inflating; the cast assumes
    // that layout.
    return (ItemKeyboardNumberBinding)bind(component, view, R.layout.item_keyboard_number);
  }
}
