/*
 * Gives typed access to the item_home layout. It exposes a cover ImageView and three
 * IvyCustomFontTextView fields: tvCourseUnLock, tvSubTitle and tvTitle. The concrete subclass
 * passes them in, in that order, to the protected constructor. Each inflate and bind overload ends
 * in ViewDataBinding with R.layout.item_home; the overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class ItemHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final IvyCustomFontTextView tvCourseUnLock;

  @NonNull
  public final IvyCustomFontTextView tvSubTitle;

  @NonNull
  public final IvyCustomFontTextView tvTitle;

  /**
   * Parameter order matters because subclasses pass the views positionally. Swapping two text
   * views here would silently assign the wrong widget to a field.
   */
  protected ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, IvyCustomFontTextView tvCourseUnLock, IvyCustomFontTextView tvSubTitle, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvCourseUnLock = tvCourseUnLock;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree becomes a child of root or is only sized by root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, R.layout.item_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is left detached and without container layout
    // parameters.
    return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, R.layout.item_home, null, false, component);
  }

  public static ItemHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an existing item_home view tree; the cast depends on the view being of
    // that layout.
    return (ItemHomeBinding)bind(component, view, R.layout.item_home);
  }
}
