/*
 * Typed handle for the setting_clear_cache_dialog layout, exposing its close ImageView and the
 * cancel and confirm text views as final fields. The static inflate methods inflate that layout by
 * resource id and return this type, and bind wraps an existing view from it. Overloads lacking a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 * Subclasses look up the three views and hand them to the protected constructor in a fixed order.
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
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class SettingClearCacheDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final IvyCustomFontTextView tvCancel;

  @NonNull
  public final IvyCustomFontTextView tvConfirm;

  /**
   * The parameter order is close image, cancel, confirm; subclasses cast their binding slots 1 to
   * 3 in that same order.
   */
  protected SettingClearCacheDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCloseBtn, IvyCustomFontTextView tvCancel, IvyCustomFontTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseBtn = ivCloseBtn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static SettingClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root the inflated view gets no parent even if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.setting_clear_cache_dialog, and the type argument types the result.
    return ViewDataBinding.<SettingClearCacheDialogBinding>inflateInternal(inflater, R.layout.setting_clear_cache_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SettingClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingClearCacheDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attaching leave the caller to place the returned root view.
    return ViewDataBinding.<SettingClearCacheDialogBinding>inflateInternal(inflater, R.layout.setting_clear_cache_dialog, null, false, component);
  }

  public static SettingClearCacheDialogBinding bind(@NonNull View view) {
    // Supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingClearCacheDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by this layout id and casts the result to this type.
    return (SettingClearCacheDialogBinding)bind(component, view, R.layout.setting_clear_cache_dialog);
  }
}
