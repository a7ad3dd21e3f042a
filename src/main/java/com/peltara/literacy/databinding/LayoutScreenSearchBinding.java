/*
 * Gives typed access to the six id'd views of layout_screen_search: an ImageView, a RecyclerView,
 * an IvyCustomFontTextView and three plain Views. Callers get an instance by inflating
 * R.layout.layout_screen_search or by binding an existing view. The overloads without a component
 * add DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which reach
 * ViewDataBinding with the layout id.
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
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class LayoutScreenSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final IvyCustomFontTextView tvNoDevice;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vSearch;

  @NonNull
  public final View vSearching;

  /**
   * The six view parameters follow field order, and a subclass passes views by position. vClose,
   * vSearch and vSearching are all typed View, so swapping them would not cause a compile error.
   */
  protected LayoutScreenSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHelp, RecyclerView recycler, IvyCustomFontTextView tvNoDevice, View vClose, View vSearch, View vSearching) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHelp = ivHelp;
    this.recycler = recycler;
    this.tvNoDevice = tvNoDevice;
    this.vClose = vClose;
    this.vSearch = vSearch;
    this.vSearching = vSearching;
  }

  @NonNull
  public static LayoutScreenSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScreenSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with false, it only borrows root's
    // layout parameters.
    return ViewDataBinding.<LayoutScreenSearchBinding>inflateInternal(inflater, R.layout.layout_screen_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutScreenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScreenSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<LayoutScreenSearchBinding>inflateInternal(inflater, R.layout.layout_screen_search, null, false, component);
  }

  public static LayoutScreenSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScreenSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding built for the view, and the cast narrows it to this type.
    return (LayoutScreenSearchBinding)bind(component, view, R.layout.layout_screen_search);
  }
}
