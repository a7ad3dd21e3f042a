/*
 * Holds typed references to the views of the eng_list2 layout and offers inflate and bind entry
 * points of the same shape as the eng_list1 binding. One field, vHomework, is a nested binding
 * rather than a view. The factories pass R.layout.eng_list2 to ViewDataBinding, which builds a
 * concrete subclass; that subclass looks up the views and passes them to the protected
 * constructor. The default-component overloads forward to the deprecated Object-typed ones.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class EngList2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flNoLessonTip;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final IvyGradientTextView ivyNoLessonTip;

  @NonNull
  public final UnTouchRecyclerView rvBackground;

  @NonNull
  public final RecyclerView rvLessons;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final IvyCustomFontTextView tvTitle;

  @NonNull
  public final IvyGradientTextView tvUnitPic;

  /**
   * vHomework is a full binding object; its own views are reached through its fields, and its root
   * view through getRoot().
   */
  @NonNull
  public final LayoutHomeworkEntranceBinding vHomework;

  @NonNull
  public final IvyGradientLinearLayout vParentSchool;

  @NonNull
  public final IvyGradientLinearLayout vStudyReport;

  @NonNull
  public final IvyGradientFrameLayout vUnit;

  /**
   * Arguments are matched by position, so a subclass must pass them in exactly this order.
   */
  protected EngList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flNoLessonTip, ImageView ivPic, IvyGradientTextView ivyNoLessonTip,
      UnTouchRecyclerView rvBackground, RecyclerView rvLessons, ImageView titleBarBack,
      IvyCustomFontTextView tvTitle, IvyGradientTextView tvUnitPic,
      LayoutHomeworkEntranceBinding vHomework, IvyGradientLinearLayout vParentSchool,
      IvyGradientLinearLayout vStudyReport, IvyGradientFrameLayout vUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNoLessonTip = flNoLessonTip;
    this.ivPic = ivPic;
    this.ivyNoLessonTip = ivyNoLessonTip;
    this.rvBackground = rvBackground;
    this.rvLessons = rvLessons;
    this.titleBarBack = titleBarBack;
    this.tvTitle = tvTitle;
    this.tvUnitPic = tvUnitPic;
    this.vHomework = vHomework;
    // Registers vHomework as contained in this binding, so that rebind requests from it are routed
    // through this one; the field must be assigned before this call, because the call reads it.
    setContainedBinding(this.vHomework);
    this.vParentSchool = vParentSchool;
    this.vStudyReport = vStudyReport;
    this.vUnit = vUnit;
  }

  @NonNull
  public static EngList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If a root is given with attachToRoot false, the root only supplies LayoutParams, and the
    // caller still has to add binding.getRoot() to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EngList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.eng_list2 is what selects the binding class; the type argument only fixes the
    // return type.
    return ViewDataBinding.<EngList2Binding>inflateInternal(inflater, R.layout.eng_list2, root, attachToRoot, component);
  }

  @NonNull
  public static EngList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the deprecated overload passes null as root and false as attachToRoot,
    // so the caller attaches binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EngList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EngList2Binding>inflateInternal(inflater, R.layout.eng_list2, null, false, component);
  }

  /**
   * Wraps a tree that was already inflated from eng_list2 without inflating it again.
   */
  public static EngList2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EngList2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which subclass to build for this view; the cast narrows
    // its general result to this type.
    return (EngList2Binding)bind(component, view, R.layout.eng_list2);
  }
}
