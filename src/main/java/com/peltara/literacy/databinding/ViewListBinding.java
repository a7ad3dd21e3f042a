/*
 * Exposes the two text views of R.layout.view_list through final fields. It also offers static
 * inflate and bind entry points that all resolve to that layout id, with the component defaulting
 * to DataBindingUtil.getDefaultComponent(). A subclass maps the inflated tree and passes both
 * views to the protected constructor.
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

public abstract class ViewListBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView ivChosePic;

  @NonNull
  public final IvyCustomFontTextView tvTitle;

  /**
   * The first view parameter fills ivChosePic and the second fills tvTitle. Both share a type, so
   * the compiler does not check their order.
   */
  protected ViewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IvyCustomFontTextView ivChosePic, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChosePic = ivChosePic;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and without parent layout params.
    return (ViewListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_list, null, false, component);
  }

  public static ViewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view_list; the view must be the root of that layout.
    return (ViewListBinding)bind(component, view, R.layout.view_list);
  }
}
