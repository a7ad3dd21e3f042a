/*
 * Holds typed references to the four text views of the dialog_course_exit_tip layout: tvTipTitle,
 * tvTipDesc, ivyExitBtn and ivyContinueBtn. The inflate overloads create the layout and the
 * binding together, and the bind overloads wrap a view that already exists. Each one ends in
 * ViewDataBinding with R.layout.dialog_course_exit_tip, and the shorter overloads supply
 * DataBindingUtil's default component. DialogCourseExitTipBindingImpl and
 * DialogCourseExitTipBindingLargeImpl both extend this class, so code holding this type works with
 * either.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogCourseExitTipBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientTextView ivyContinueBtn;

  @NonNull
  public final IvyGradientTextView ivyExitBtn;

  @NonNull
  public final IvyCustomFontTextView tvTipDesc;

  @NonNull
  public final IvyCustomFontTextView tvTipTitle;

  /**
   * Both subclasses pass zero local fields and views already found in the inflated tree. From here
   * on, the four references do not change.
   */
  protected DialogCourseExitTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IvyGradientTextView ivyContinueBtn, IvyGradientTextView ivyExitBtn,
      IvyCustomFontTextView tvTipDesc, IvyCustomFontTextView tvTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivyContinueBtn = ivyContinueBtn;
    this.ivyExitBtn = ivyExitBtn;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
  }

  @NonNull
  public static DialogCourseExitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is DataBindingUtil's app-wide one, and it is null unless set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_course_exit_tip, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogCourseExitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument only fixes the generic result type. Which concrete subclass is
    // created depends on the layout the library inflates.
    return ViewDataBinding.<DialogCourseExitTipBinding>inflateInternal(inflater, R.layout.dialog_course_exit_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCourseExitTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root view, for example as a dialog's
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_course_exit_tip, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogCourseExitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params from the XML are not applied until the view is
    // added to a parent.
    return ViewDataBinding.<DialogCourseExitTipBinding>inflateInternal(inflater, R.layout.dialog_course_exit_tip, null, false, component);
  }

  public static DialogCourseExitTipBinding bind(@NonNull View view) {
    // Use this for a view that was inflated elsewhere. The view should be the root of
    // dialog_course_exit_tip.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogCourseExitTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (DialogCourseExitTipBinding)bind(component, view, R.layout.dialog_course_exit_tip);
  }
}
