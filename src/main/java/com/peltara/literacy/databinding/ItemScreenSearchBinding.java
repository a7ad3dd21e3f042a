/*
 * Holds the single title text view of the item_screen_search layout and offers static factories
 * for it. Each inflate or bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_screen_search. The overloads without a component first read
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemScreenSearchBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvTitle;

  /**
   * A subclass must locate tvTitle in the inflated tree before calling this; the constructor just
   * stores it.
   */
  protected ItemScreenSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemScreenSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreenSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ItemScreenSearchBinding>inflateInternal(inflater, R.layout.item_screen_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScreenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreenSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false returns a detached view.
    return ViewDataBinding.<ItemScreenSearchBinding>inflateInternal(inflater, R.layout.item_screen_search, null, false, component);
  }

  public static ItemScreenSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScreenSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result, so the view should be the root of item_screen_search.
    return (ItemScreenSearchBinding)bind(component, view, R.layout.item_screen_search);
  }
}
