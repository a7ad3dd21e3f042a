/*
 * Typed holder for the confirm dialog layout, exposing title, OK and cancel text views plus a
 * divider view as final fields. The static inflate and bind overloads all resolve to
 * ViewDataBinding with R.layout.dialog_confirm, and the overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class DialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvCancel;

  @NonNull
  public final IvyCustomFontTextView tvOK;

  @NonNull
  public final IvyCustomFontTextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Arguments arrive in the order tvCancel, tvOK, tvTitle, vDivider, and the concrete constructor
   * must follow this order when casting its bindings array.
   */
  protected DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvCancel, IvyCustomFontTextView tvOK, IvyCustomFontTextView tvTitle, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root. The returned binding still
    // wraps the dialog layout's own root, not the parent.
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, null, false, component);
  }

  public static DialogConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_confirm layout, because the cast assumes the base bind
    // returns a binding for that layout.
    return (DialogConfirmBinding)bind(component, view, R.layout.dialog_confirm);
  }
}
