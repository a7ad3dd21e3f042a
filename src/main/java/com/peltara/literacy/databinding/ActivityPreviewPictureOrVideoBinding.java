/*
 * Exposes three final view handles of activity_preview_picture_or_video: a close ImageView, a
 * custom-font text view and a ViewPager. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.activity_preview_picture_or_video. The bind
 * overloads attach to an existing view. The shorter overloads of each supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take a
 * component.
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
import androidx.viewpager.widget.ViewPager;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityPreviewPictureOrVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPictureClose;

  @NonNull
  public final IvyCustomFontTextView tvPicture;

  @NonNull
  public final ViewPager vpPicture;

  /**
   * Stores the views the subclass pulled from its binding array; the fields are final, so each
   * handle is fixed for the life of the binding.
   */
  protected ActivityPreviewPictureOrVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPictureClose, IvyCustomFontTextView tvPicture, ViewPager vpPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPictureClose = ivPictureClose;
    this.tvPicture = tvPicture;
    this.vpPicture = vpPicture;
  }

  @NonNull
  public static ActivityPreviewPictureOrVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only measured against its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewPictureOrVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewPictureOrVideoBinding>inflateInternal(inflater, R.layout.activity_preview_picture_or_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewPictureOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewPictureOrVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityPreviewPictureOrVideoBinding>inflateInternal(inflater, R.layout.activity_preview_picture_or_video, null, false, component);
  }

  public static ActivityPreviewPictureOrVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewPictureOrVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for this layout id on view and casts the general
    // ViewDataBinding result to this type.
    return (ActivityPreviewPictureOrVideoBinding)bind(component, view, R.layout.activity_preview_picture_or_video);
  }
}
