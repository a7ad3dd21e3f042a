/*
 * Exposes the ten id'd views of layout_homework_entrance as public final fields. Static factories
 * either inflate R.layout.layout_homework_entrance or wrap an existing view. The plain overloads
 * pick DataBindingUtil.getDefaultComponent() and hand off to the deprecated overloads, which call
 * ViewDataBinding's inflateInternal or bind with the layout id. The concrete subclass supplies
 * every view through the protected constructor, whose parameters run in the same order as the
 * fields.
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
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class LayoutHomeworkEntranceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPicHomeworkImg;

  @NonNull
  public final FrameLayout flSpHomeworkImg;

  @NonNull
  public final ImageView ivFinishTag;

  @NonNull
  public final ImageView ivHomeworkPlay;

  @NonNull
  public final ImageView ivPicWorkFinish;

  @NonNull
  public final ImageView ivSpeakWorkFinish;

  @NonNull
  public final IvyCustomFontTextView tvPicHomework;

  @NonNull
  public final IvyCustomFontTextView tvSpHomework;

  @NonNull
  public final IvyCustomFontTextView tvUnFinishTag;

  @NonNull
  public final View vSpacer;

  /**
   * Parameter order is fixed because subclasses pass views by position. Swapping two FrameLayout
   * or ImageView parameters would still compile but would put each view in the other's field.
   */
  protected LayoutHomeworkEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flPicHomeworkImg, FrameLayout flSpHomeworkImg, ImageView ivFinishTag, ImageView ivHomeworkPlay, ImageView ivPicWorkFinish, ImageView ivSpeakWorkFinish, IvyCustomFontTextView tvPicHomework, IvyCustomFontTextView tvSpHomework, IvyCustomFontTextView tvUnFinishTag, View vSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPicHomeworkImg = flPicHomeworkImg;
    this.flSpHomeworkImg = flSpHomeworkImg;
    this.ivFinishTag = ivFinishTag;
    this.ivHomeworkPlay = ivHomeworkPlay;
    this.ivPicWorkFinish = ivPicWorkFinish;
    this.ivSpeakWorkFinish = ivSpeakWorkFinish;
    this.tvPicHomework = tvPicHomework;
    this.tvSpHomework = tvSpHomework;
    this.tvUnFinishTag = tvUnFinishTag;
    this.vSpacer = vSpacer;
  }

  @NonNull
  public static LayoutHomeworkEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<LayoutHomeworkEntranceBinding>inflateInternal(inflater, R.layout.layout_homework_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeworkEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeworkEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeworkEntranceBinding>inflateInternal(inflater, R.layout.layout_homework_entrance, null, false, component);
  }

  public static LayoutHomeworkEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeworkEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_homework_entrance tree. The layout id selects which
    // binding the binder builds for it, and the result is cast to this type.
    return (LayoutHomeworkEntranceBinding)bind(component, view, R.layout.layout_homework_entrance);
  }
}
