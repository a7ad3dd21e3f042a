/*
 * Holds a typed reference to the plain ImageView ivVideoCover of the section_eng_homework_video
 * layout, and offers static factories that create it. Every inflate path calls
 * ViewDataBinding.inflateInternal with that layout id, and every bind path calls
 * ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ivVideoCover is final and assigned once by the
 * constructor.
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
import com.peltara.literacy.R;

public abstract class SectionEngHomeworkVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoCover;

  /**
   * The cover view is stored without a null check; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected SectionEngHomeworkVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivVideoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoCover = ivVideoCover;
  }

  @NonNull
  public static SectionEngHomeworkVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards root and attachToRoot as given, so attaching is the caller's choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngHomeworkVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionEngHomeworkVideoBinding>inflateInternal(inflater, R.layout.section_eng_homework_video, root, attachToRoot, component);
  }

  @NonNull
  public static SectionEngHomeworkVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngHomeworkVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SectionEngHomeworkVideoBinding>inflateInternal(inflater, R.layout.section_eng_homework_video, null, false, component);
  }

  public static SectionEngHomeworkVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionEngHomeworkVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type, so the view is expected to come from
    // section_eng_homework_video.
    return (SectionEngHomeworkVideoBinding)bind(component, view, R.layout.section_eng_homework_video);
  }
}
