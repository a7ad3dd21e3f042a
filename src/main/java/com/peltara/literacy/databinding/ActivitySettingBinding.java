/*
 * Exposes the twelve ID'd views of R.layout.activity_setting as final public fields. These are six
 * FrameLayouts, two ImageViews, a CheckBox, two custom-font text views and a plain View. It also
 * offers the static ways to obtain a binding. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated versions. Those inflate through
 * inflateInternal or cast the result of bind. Subclasses fill every field once, through the
 * protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAccountManager;

  @NonNull
  public final FrameLayout flAddress;

  @NonNull
  public final FrameLayout flDebugSetting;

  @NonNull
  public final FrameLayout flNotification;

  @NonNull
  public final FrameLayout flProtocolPrivate;

  @NonNull
  public final FrameLayout flProtocolService;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CheckBox sNetwork;

  @NonNull
  public final IvyCustomFontTextView tvClearCache;

  @NonNull
  public final IvyCustomFontTextView tvVersion;

  @NonNull
  public final View viewDebugSetting;

  /**
   * Argument order matters: the six FrameLayout parameters share one type, so a swapped pair
   * compiles and quietly binds the wrong view to a field.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAccountManager, FrameLayout flAddress, FrameLayout flDebugSetting, FrameLayout flNotification, FrameLayout flProtocolPrivate, FrameLayout flProtocolService, ImageView ivBack, ImageView ivLogo, CheckBox sNetwork, IvyCustomFontTextView tvClearCache, IvyCustomFontTextView tvVersion, View viewDebugSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAccountManager = flAccountManager;
    this.flAddress = flAddress;
    this.flDebugSetting = flDebugSetting;
    this.flNotification = flNotification;
    this.flProtocolPrivate = flProtocolPrivate;
    this.flProtocolService = flProtocolService;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.sNetwork = sNetwork;
    this.tvClearCache = tvClearCache;
    this.tvVersion = tvVersion;
    this.viewDebugSetting = viewDebugSetting;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only gives layout parameters, and the caller adds the returned
    // binding's root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated view unattached.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_setting layout.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
