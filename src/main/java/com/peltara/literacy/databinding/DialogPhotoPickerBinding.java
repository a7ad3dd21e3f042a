/*
 * Declares the view fields of the dialog_photo_picker layout, two IvyCustomFontTextView fields and
 * one plain TextView, and the static entry points that inflate or attach that layout. All of them
 * end in ViewDataBinding with R.layout.dialog_photo_picker. The concrete subclass then passes the
 * three views to the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogPhotoPickerBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView btnAlbum;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final IvyCustomFontTextView btnTakePhoto;

  /**
   * The subclass supplies views in the order btnAlbum, btnCancel, btnTakePhoto. btnAlbum and
   * btnTakePhoto share a type, so swapping them would compile and only show up at run time.
   */
  protected DialogPhotoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView btnAlbum, TextView btnCancel, IvyCustomFontTextView btnTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlbum = btnAlbum;
    this.btnCancel = btnCancel;
    this.btnTakePhoto = btnTakePhoto;
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id under the given parent, attaching only when attachToRoot is true.
    return ViewDataBinding.<DialogPhotoPickerBinding>inflateInternal(inflater, R.layout.dialog_photo_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false gives back a detached tree without parent-resolved layout
    // parameters.
    return ViewDataBinding.<DialogPhotoPickerBinding>inflateInternal(inflater, R.layout.dialog_photo_picker, null, false, component);
  }

  public static DialogPhotoPickerBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPhotoPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id producing a binding of this type for the view.
    return (DialogPhotoPickerBinding)bind(component, view, R.layout.dialog_photo_picker);
  }
}
