/*
 * Holds a typed reference to the single gradient image view of the section_eng_homework_img
 * layout, and offers static factories that create it. Inflation goes through
 * ViewDataBinding.inflateInternal with that layout id, and binding an existing view goes through
 * ViewDataBinding.bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. ivyPic is final and
 * filled only by the constructor that subclasses call.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientImageView;
import com.peltara.literacy.R;

public abstract class SectionEngHomeworkImgBinding extends ViewDataBinding {
  @NonNull
  public final IvyGradientImageView ivyPic;

  protected SectionEngHomeworkImgBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyGradientImageView ivyPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivyPic = ivyPic;
  }

  @NonNull
  public static SectionEngHomeworkImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, so whether the view joins root is the caller's
    // decision.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngHomeworkImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionEngHomeworkImgBinding>inflateInternal(inflater, R.layout.section_eng_homework_img, root, attachToRoot, component);
  }

  @NonNull
  public static SectionEngHomeworkImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller gets a detached root and must attach
    // it itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngHomeworkImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SectionEngHomeworkImgBinding>inflateInternal(inflater, R.layout.section_eng_homework_img, null, false, component);
  }

  public static SectionEngHomeworkImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionEngHomeworkImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type, so the view passed in is expected to come from
    // section_eng_homework_img.
    return (SectionEngHomeworkImgBinding)bind(component, view, R.layout.section_eng_homework_img);
  }
}
