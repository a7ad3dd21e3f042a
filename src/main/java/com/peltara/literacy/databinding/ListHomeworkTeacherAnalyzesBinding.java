/*
 * Base binding for a list-item layout that exposes a gradient tag view, a nested RecyclerView and
 * two custom-font text views. Callers inflate or attach through the static overloads. Those
 * without a component argument supply the default component and forward to the overloads marked
 * @Deprecated, which give R.layout.list_homework_teacher_analyzes to ViewDataBinding. The concrete
 * subclass locates the four views and passes them to the protected constructor, which stores each
 * one in a final field.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ListHomeworkTeacherAnalyzesBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientTextView ivyAnalyzeTag;

  @NonNull
  public final RecyclerView rvTeacherAnalyze;

  @NonNull
  public final IvyCustomFontTextView tvTeacherName;

  @NonNull
  public final IvyCustomFontTextView tvTime;

  /**
   * tvTeacherName and tvTime share a type, so passing them in the wrong order would compile and
   * show each text in the other's view.
   */
  protected ListHomeworkTeacherAnalyzesBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientTextView ivyAnalyzeTag, RecyclerView rvTeacherAnalyze, IvyCustomFontTextView tvTeacherName, IvyCustomFontTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivyAnalyzeTag = ivyAnalyzeTag;
    this.rvTeacherAnalyze = rvTeacherAnalyze;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ListHomeworkTeacherAnalyzesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListHomeworkTeacherAnalyzesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the tree to root and only taking root's layout
    // parameters.
    return ViewDataBinding.<ListHomeworkTeacherAnalyzesBinding>inflateInternal(inflater, R.layout.list_homework_teacher_analyzes, root, attachToRoot, component);
  }

  @NonNull
  public static ListHomeworkTeacherAnalyzesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListHomeworkTeacherAnalyzesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached item view, which a list adapter would
    // then attach itself.
    return ViewDataBinding.<ListHomeworkTeacherAnalyzesBinding>inflateInternal(inflater, R.layout.list_homework_teacher_analyzes, null, false, component);
  }

  public static ListHomeworkTeacherAnalyzesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListHomeworkTeacherAnalyzesBinding bind(@NonNull View view, @Nullable Object component) {
    // Assumes the view was inflated from list_homework_teacher_analyzes; the cast depends on it.
    return (ListHomeworkTeacherAnalyzesBinding)bind(component, view, R.layout.list_homework_teacher_analyzes);
  }
}
