/*
 * Gives a typed handle on the photo_picker_item layout through four final view fields: an image,
 * two custom-font text views and a plain View. All static inflate and bind paths go through
 * ViewDataBinding with the photo_picker_item layout id, and the overloads without a component pass
 * the default one along. The concrete binding fills the fields in the protected constructor.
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

public abstract class PhotoPickerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final IvyCustomFontTextView tvDuration;

  @NonNull
  public final IvyCustomFontTextView tvSelected;

  @NonNull
  public final View vMask;

  /**
   * The subclass supplies all four views in array order, ivPic, tvDuration, tvSelected and vMask,
   * after casting them.
   */
  protected PhotoPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic, IvyCustomFontTextView tvDuration, IvyCustomFontTextView tvSelected, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvDuration = tvDuration;
    this.tvSelected = tvSelected;
    this.vMask = vMask;
  }

  @NonNull
  public static PhotoPickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout params, and attachToRoot controls whether the root is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoPickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoPickerItemBinding>inflateInternal(inflater, R.layout.photo_picker_item, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoPickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotoPickerItemBinding>inflateInternal(inflater, R.layout.photo_picker_item, null, false, component);
  }

  /**
   * The view must be the root of photo_picker_item for the layout-id lookup to match.
   */
  public static PhotoPickerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoPickerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoPickerItemBinding)bind(component, view, R.layout.photo_picker_item);
  }
}
