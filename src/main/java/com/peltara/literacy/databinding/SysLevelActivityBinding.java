/*
 * Typed handle for the sys_level_activity layout, exposing rvBackground as an UnTouchRecyclerView,
 * rvLevels as a RecyclerView and tvTitle as a text view, all final. The inflate overloads inflate
 * that layout by id and return this type. bind wraps a view already inflated from it. Overloads
 * that take no component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads
 * that do. A subclass finds the three views and passes them to the protected constructor in field
 * order.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class SysLevelActivityBinding extends ViewDataBinding {
  @NonNull
  public final UnTouchRecyclerView rvBackground;

  @NonNull
  public final RecyclerView rvLevels;

  @NonNull
  public final IvyCustomFontTextView tvTitle;

  /**
   * The views are passed in as background list, level list, title; subclasses must cast their
   * slots 1 to 3 in that same order.
   */
  protected SysLevelActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, UnTouchRecyclerView rvBackground, RecyclerView rvLevels, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBackground = rvBackground;
    this.rvLevels = rvLevels;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static SysLevelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root leaves the new view without a parent, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SysLevelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.sys_level_activity, typed by the explicit type argument.
    return ViewDataBinding.<SysLevelActivityBinding>inflateInternal(inflater, R.layout.sys_level_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SysLevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SysLevelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller places the returned root view itself.
    return ViewDataBinding.<SysLevelActivityBinding>inflateInternal(inflater, R.layout.sys_level_activity, null, false, component);
  }

  public static SysLevelActivityBinding bind(@NonNull View view) {
    // Supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SysLevelActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by this layout id and casts the result to this type.
    return (SysLevelActivityBinding)bind(component, view, R.layout.sys_level_activity);
  }
}
