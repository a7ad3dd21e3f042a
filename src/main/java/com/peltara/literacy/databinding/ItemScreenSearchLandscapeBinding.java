/*
 * Abstract binding for the landscape search item, exposing its one title view as a final field.
 * Every inflate overload leads to inflateInternal with item_screen_search_landscape, and the
 * default component is used when the caller passes none. bind wraps a view that is already
 * inflated. The concrete subclass fills in the title from the views it maps out of the tree.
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

public abstract class ItemScreenSearchLandscapeBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvTitle;

  protected ItemScreenSearchLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemScreenSearchLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreenSearchLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with false, root only supplies layout
    // parameters and may be null.
    return ViewDataBinding.<ItemScreenSearchLandscapeBinding>inflateInternal(inflater, R.layout.item_screen_search_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScreenSearchLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScreenSearchLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemScreenSearchLandscapeBinding>inflateInternal(inflater, R.layout.item_screen_search_landscape, null, false, component);
  }

  public static ItemScreenSearchLandscapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScreenSearchLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_screen_search_landscape tree for the lookup and the cast to
    // this type to succeed.
    return (ItemScreenSearchLandscapeBinding)bind(component, view, R.layout.item_screen_search_landscape);
  }
}
