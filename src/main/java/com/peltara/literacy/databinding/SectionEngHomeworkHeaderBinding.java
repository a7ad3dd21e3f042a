/*
 * Holds typed references to the tip image and the two custom-font text views of the
 * section_eng_homework_header layout, and offers static factories that create them. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload
 * ends in ViewDataBinding.bind. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once, so a subclass
 * must pass the views in the order tip image, end-time text, title text.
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

public abstract class SectionEngHomeworkHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeaderTip;

  @NonNull
  public final IvyCustomFontTextView tvEndTime;

  @NonNull
  public final IvyCustomFontTextView tvHeaderTitle;

  /**
   * The views are stored exactly as given, with no null check, and _localFieldCount goes unchanged
   * to ViewDataBinding.
   */
  protected SectionEngHomeworkHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHeaderTip, IvyCustomFontTextView tvEndTime, IvyCustomFontTextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderTip = ivHeaderTip;
    this.tvEndTime = tvEndTime;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @NonNull
  public static SectionEngHomeworkHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot pass straight through, so attaching and parent layout params follow
    // the caller's choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngHomeworkHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionEngHomeworkHeaderBinding>inflateInternal(inflater, R.layout.section_eng_homework_header, root, attachToRoot, component);
  }

  @NonNull
  public static SectionEngHomeworkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngHomeworkHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SectionEngHomeworkHeaderBinding>inflateInternal(inflater, R.layout.section_eng_homework_header, null, false, component);
  }

  public static SectionEngHomeworkHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionEngHomeworkHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so the view passed in is expected to come from
    // section_eng_homework_header.
    return (SectionEngHomeworkHeaderBinding)bind(component, view, R.layout.section_eng_homework_header);
  }
}
