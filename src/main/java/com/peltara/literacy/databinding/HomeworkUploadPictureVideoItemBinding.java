/*
 * Exposes ivUploadImage, rlUpload and tvUploadText from homework_upload_picture_video_item as
 * typed, non-null fields. It also provides static inflate and bind factories for that layout. The
 * two-argument and three-argument inflate calls forward to their deprecated counterparts with
 * DataBindingUtil.getDefaultComponent(), and those reach ViewDataBinding.inflateInternal with the
 * layout resource. bind goes through ViewDataBinding.bind and casts the result. A subclass
 * resolves the views and supplies them to the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class HomeworkUploadPictureVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUploadImage;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final IvyCustomFontTextView tvUploadText;

  /**
   * The views must arrive in the order image, relative layout, text. The superclass constructor
   * runs first, then the three final fields are assigned once.
   */
  protected HomeworkUploadPictureVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivUploadImage, RelativeLayout rlUpload, IvyCustomFontTextView tvUploadText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUploadImage = ivUploadImage;
    this.rlUpload = rlUpload;
    this.tvUploadText = tvUploadText;
  }

  @NonNull
  public static HomeworkUploadPictureVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeworkUploadPictureVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated view is added to root; if it is false, root, when
    // non-null, only provides layout parameters.
    return ViewDataBinding.<HomeworkUploadPictureVideoItemBinding>inflateInternal(inflater, R.layout.homework_upload_picture_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeworkUploadPictureVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeworkUploadPictureVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached view that is not sized
    // against any container.
    return ViewDataBinding.<HomeworkUploadPictureVideoItemBinding>inflateInternal(inflater, R.layout.homework_upload_picture_video_item, null, false, component);
  }

  public static HomeworkUploadPictureVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeworkUploadPictureVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from homework_upload_picture_video_item, since the
    // binding class is chosen from that layout.
    return (HomeworkUploadPictureVideoItemBinding)bind(component, view, R.layout.homework_upload_picture_video_item);
  }
}
