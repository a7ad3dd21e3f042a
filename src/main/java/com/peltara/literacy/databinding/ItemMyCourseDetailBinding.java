/*
 * Declares typed references to the views of the item_my_course_detail layout, plus the static
 * entry points that create them. Each inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_my_course_detail. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the eight views it is given, so a subclass must find them in the inflated tree before
 * calling it.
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
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.module.school.eng.ui.CourseCompleteStateBar;

public abstract class ItemMyCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final CourseCompleteStateBar csbSchool;

  @NonNull
  public final IvyGradientLinearLayout gllAddCourse;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View shcoolMask;

  @NonNull
  public final IvyCustomFontTextView tvCourseBasicTip;

  @NonNull
  public final IvyCustomFontTextView tvCourseInfo;

  @NonNull
  public final IvyCustomFontTextView tvNewestCourseTitle;

  @NonNull
  public final IvyCustomFontTextView tvTitle;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the shown subclass passes 0.
   */
  protected ItemMyCourseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CourseCompleteStateBar csbSchool, IvyGradientLinearLayout gllAddCourse, ImageView ivPic, View shcoolMask, IvyCustomFontTextView tvCourseBasicTip, IvyCustomFontTextView tvCourseInfo, IvyCustomFontTextView tvNewestCourseTitle, IvyCustomFontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbSchool = csbSchool;
    this.gllAddCourse = gllAddCourse;
    this.ivPic = ivPic;
    this.shcoolMask = shcoolMask;
    this.tvCourseBasicTip = tvCourseBasicTip;
    this.tvCourseInfo = tvCourseInfo;
    this.tvNewestCourseTitle = tvNewestCourseTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMyCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new layout is added to root. When it is false, root only
    // supplies layout params, and with a null root none are applied.
    return ViewDataBinding.<ItemMyCourseDetailBinding>inflateInternal(inflater, R.layout.item_my_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view comes back detached with
    // no parent layout params.
    return ViewDataBinding.<ItemMyCourseDetailBinding>inflateInternal(inflater, R.layout.item_my_course_detail, null, false, component);
  }

  public static ItemMyCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_my_course_detail layout, because the base bind result
    // is cast to this type.
    return (ItemMyCourseDetailBinding)bind(component, view, R.layout.item_my_course_detail);
  }
}
