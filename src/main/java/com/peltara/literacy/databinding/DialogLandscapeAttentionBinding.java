/*
 * Typed holder for the landscape attention dialog layout, exposing two IvyGradientTextView buttons
 * and an IvyCustomFontTextView message as final fields. The inflate overloads create the hierarchy
 * from R.layout.dialog_landscape_attention, and the bind overloads wrap an existing one. Whichever
 * concrete subclass is built, callers see only this type, and the component-free forms supply
 * DataBindingUtil's default component.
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
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogLandscapeAttentionBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientTextView ivyCancel;

  @NonNull
  public final IvyGradientTextView ivySure;

  @NonNull
  public final IvyCustomFontTextView tvAttention;

  /**
   * Views arrive in the order ivyCancel, ivySure, tvAttention, and every subclass constructor
   * follows this order when casting its bindings array.
   */
  protected DialogLandscapeAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientTextView ivyCancel, IvyGradientTextView ivySure, IvyCustomFontTextView tvAttention) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivyCancel = ivyCancel;
    this.ivySure = ivySure;
    this.tvAttention = tvAttention;
  }

  @NonNull
  public static DialogLandscapeAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwarding with the default component keeps the four-argument overload as the single place
    // that names the layout for parent-aware inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandscapeAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLandscapeAttentionBinding>inflateInternal(inflater, R.layout.dialog_landscape_attention, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandscapeAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandscapeAttentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLandscapeAttentionBinding>inflateInternal(inflater, R.layout.dialog_landscape_attention, null, false, component);
  }

  public static DialogLandscapeAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandscapeAttentionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a dialog_landscape_attention layout.
    return (DialogLandscapeAttentionBinding)bind(component, view, R.layout.dialog_landscape_attention);
  }
}
