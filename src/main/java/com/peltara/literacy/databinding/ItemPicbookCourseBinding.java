/*
 * Declares typed references to the six views of the item_picbook_course layout, plus static
 * factories. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_picbook_course. The overloads lacking a component argument supply
 * DataBindingUtil.getDefaultComponent(). Subclasses find the views in an inflated tree and pass
 * them to the constructor, which stores them unchanged.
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

public abstract class ItemPicbookCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFinishTag;

  @NonNull
  public final ImageView ivLessonPic;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  /**
   * vLessonCard, viewLineLeft and viewLineRight are typed as plain View, so only View methods
   * apply without a cast.
   */
  @NonNull
  public final View vLessonCard;

  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  /**
   * The parameter order must match the subclass call, which passes slots 1 to 6 of its bindings
   * array in this order.
   */
  protected ItemPicbookCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFinishTag, ImageView ivLessonPic, IvyCustomFontTextView tvLessonTitle, View vLessonCard, View viewLineLeft, View viewLineRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFinishTag = ivFinishTag;
    this.ivLessonPic = ivLessonPic;
    this.tvLessonTitle = tvLessonTitle;
    this.vLessonCard = vLessonCard;
    this.viewLineLeft = viewLineLeft;
    this.viewLineRight = viewLineRight;
  }

  @NonNull
  public static ItemPicbookCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicbookCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only lends
    // layout params.
    return ViewDataBinding.<ItemPicbookCourseBinding>inflateInternal(inflater, R.layout.item_picbook_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPicbookCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicbookCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false returns a detached view without parent layout params.
    return ViewDataBinding.<ItemPicbookCourseBinding>inflateInternal(inflater, R.layout.item_picbook_course, null, false, component);
  }

  public static ItemPicbookCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicbookCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPicbookCourseBinding)bind(component, view, R.layout.item_picbook_course);
  }
}
