/*
 * Gives a typed handle on the photo_picker_activity layout, exposing its RecyclerView and its
 * gradient text view. The static inflate and bind methods resolve the layout through
 * ViewDataBinding with the fixed layout id, and the concrete subclass supplies the two views to
 * the protected constructor. The overloads without a component fill in the default component and
 * delegate to the deprecated ones.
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
import com.peltara.literacy.R;

public abstract class PhotoPickerActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final IvyGradientTextView tvNext;

  protected PhotoPickerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPictures, IvyGradientTextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPictures = rvPictures;
    this.tvNext = tvNext;
  }

  @NonNull
  public static PhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the parent lets inflation use its layout params, and attachToRoot decides whether
    // the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoPickerActivityBinding>inflateInternal(inflater, R.layout.photo_picker_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Both the parent and the attach flag default to null and false here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoPickerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotoPickerActivityBinding>inflateInternal(inflater, R.layout.photo_picker_activity, null, false, component);
  }

  /**
   * The view passed in must be the root of photo_picker_activity, since bind looks it up by that
   * layout id.
   */
  public static PhotoPickerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoPickerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoPickerActivityBinding)bind(component, view, R.layout.photo_picker_activity);
  }
}
