/*
 * Binding for the homework_picture_video_item layout that exposes ivPicture, ivPictureDelete and
 * the IvyCustomFontTextView tvDuration as public final fields, each set once by the subclass
 * constructor. The static inflate overloads create the view tree from a LayoutInflater, optionally
 * under a parent, and bind wraps a view already inflated from that layout. The overloads without a
 * component pass DataBindingUtil's default one to their deprecated counterparts, which reach
 * inflateInternal or the base bind.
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

public abstract class HomeworkPictureVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPictureDelete;

  @NonNull
  public final IvyCustomFontTextView tvDuration;

  /**
   * ivPicture and ivPictureDelete share the ImageView type, so only the order of these two
   * arguments keeps each field on its own view.
   */
  protected HomeworkPictureVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPicture, ImageView ivPictureDelete, IvyCustomFontTextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.ivPictureDelete = ivPictureDelete;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static HomeworkPictureVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeworkPictureVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<HomeworkPictureVideoItemBinding>inflateInternal(inflater, R.layout.homework_picture_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeworkPictureVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeworkPictureVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeworkPictureVideoItemBinding>inflateInternal(inflater, R.layout.homework_picture_video_item, null, false, component);
  }

  public static HomeworkPictureVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeworkPictureVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view rather than inflating, using the layout resource to pick the binding.
    return (HomeworkPictureVideoItemBinding)bind(component, view, R.layout.homework_picture_video_item);
  }
}
