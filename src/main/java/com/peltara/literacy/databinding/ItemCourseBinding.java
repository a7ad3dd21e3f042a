/*
 * Exposes the image and four custom-font text views of the item_course layout as final fields,
 * together with static factories for inflating or binding it. The overloads without a component
 * supply DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.item_course to inflateInternal for new views, or to bind for an existing view. A
 * concrete subclass provides the views through the protected constructor.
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

public abstract class ItemCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final IvyCustomFontTextView tvCount;

  @NonNull
  public final IvyCustomFontTextView tvDesc;

  @NonNull
  public final IvyCustomFontTextView tvLessonCount;

  @NonNull
  public final IvyCustomFontTextView tvTitle;

  /**
   * Views are assigned by position. The last four parameters share the type IvyCustomFontTextView,
   * so passing them in a different order compiles but swaps the text views.
   */
  protected ItemCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic, IvyCustomFontTextView tvCount, IvyCustomFontTextView tvDesc, IvyCustomFontTextView tvLessonCount, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvLessonCount = tvLessonCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the views are added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemCourseBinding>inflateInternal(inflater, R.layout.item_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the views are created unattached, without parent layout
    // parameters.
    return ViewDataBinding.<ItemCourseBinding>inflateInternal(inflater, R.layout.item_course, null, false, component);
  }

  public static ItemCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_course.
    return (ItemCourseBinding)bind(component, view, R.layout.item_course);
  }
}
