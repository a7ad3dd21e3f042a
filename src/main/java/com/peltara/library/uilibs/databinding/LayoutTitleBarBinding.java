/*
 * Gives typed access to the title bar's views. The subclass LayoutTitleBarBindingImpl finds the
 * views and passes them to the protected constructor. The static inflate and bind methods create a
 * binding through ViewDataBinding with the default binding component, and the overloads without a
 * component call the ones that take one.
 */
package com.peltara.library.uilibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.R;

/**
 * Binding for R.layout.layout_title_bar, the layout of IvyTitleBar.
 */
public abstract class LayoutTitleBarBinding extends ViewDataBinding {
  /**
   * The seven fields are set once in the constructor; titleBarRoot is the layout's root view, and
   * the others come from their ids.
   */
  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final RelativeLayout titleBarContent;

  @NonNull
  public final View titleBarDivider;

  @NonNull
  public final ImageView titleBarIcon;

  @NonNull
  public final LinearLayout titleBarRoot;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final TextView titleBarTitle;

  protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView titleBarBack, RelativeLayout titleBarContent, View titleBarDivider,
      ImageView titleBarIcon, LinearLayout titleBarRoot, TextView titleBarText,
      TextView titleBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarBack = titleBarBack;
    this.titleBarContent = titleBarContent;
    this.titleBarDivider = titleBarDivider;
    this.titleBarIcon = titleBarIcon;
    this.titleBarRoot = titleBarRoot;
    this.titleBarText = titleBarText;
    this.titleBarTitle = titleBarTitle;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the binding's root view
   * itself.
   */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_title_bar; DataBinderMapperImpl throws when its
   * tag is missing or different.
   */
  public static LayoutTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast without a check; for the title bar layout the mapper only returns
    // LayoutTitleBarBindingImpl.
    return (LayoutTitleBarBinding)bind(component, view, R.layout.layout_title_bar);
  }
}
