/*
 * Gives typed entry points to the course_book_text_item layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads cast what
 * ViewDataBinding.bind returns for a view that is already inflated. The layout has no child view
 * fields, so callers reach its views only through the root.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class CourseBookTextItemBinding extends ViewDataBinding {
  /**
   * The count is the number of observable fields the subclass tracks;
   * CourseBookTextItemBindingImpl passes 0.
   */
  protected CourseBookTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CourseBookTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters; with true,
    // the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseBookTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseBookTextItemBinding>inflateInternal(inflater, R.layout.course_book_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseBookTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseBookTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root's XML layout parameters are ignored until some
    // parent adds the view.
    return ViewDataBinding.<CourseBookTextItemBinding>inflateInternal(inflater, R.layout.course_book_text_item, null, false, component);
  }

  public static CourseBookTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseBookTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from course_book_text_item.
    return (CourseBookTextItemBinding)bind(component, view, R.layout.course_book_text_item);
  }
}
