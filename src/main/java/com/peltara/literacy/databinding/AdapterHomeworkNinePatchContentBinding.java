/*
 * Holds typed, final references to the three views of the adapter_homework_nine_patch_content
 * layout: a SquareFrameLayout, an IvyRoundedImageView and an ImageView. It also offers the static
 * ways to obtain them. Every inflate overload reaches ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload reaches ViewDataBinding.bind with the same id. The concrete
 * subclass that fills the fields through the protected constructor is chosen by the data binding
 * library. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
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

import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.library.uilibs.widget.scale.SquareFrameLayout;
import com.peltara.literacy.R;

public abstract class AdapterHomeworkNinePatchContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final IvyRoundedImageView ivyContent;

  @NonNull
  public final SquareFrameLayout ivyNinePatchContent;

  /**
   * Stores the three views exactly as passed. Subclasses must supply them in this parameter order,
   * which differs from their slot order in the subclasses' view maps.
   */
  protected AdapterHomeworkNinePatchContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlayBtn, IvyRoundedImageView ivyContent,
      SquareFrameLayout ivyNinePatchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayBtn = ivPlayBtn;
    this.ivyContent = ivyContent;
    this.ivyNinePatchContent = ivyNinePatchContent;
  }

  /**
   * With attachToRoot true the new tree joins root. Otherwise a non-null root only lends layout
   * parameters.
   */
  @NonNull
  public static AdapterHomeworkNinePatchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHomeworkNinePatchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeworkNinePatchContentBinding>inflateInternal(inflater, R.layout.adapter_homework_nine_patch_content, root, attachToRoot, component);
  }

  /**
   * Has no parent container, so the layout root gets no layout parameters from a parent.
   */
  @NonNull
  public static AdapterHomeworkNinePatchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterHomeworkNinePatchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterHomeworkNinePatchContentBinding>inflateInternal(inflater, R.layout.adapter_homework_nine_patch_content, null, false, component);
  }

  /**
   * The view is expected to be the root of an adapter_homework_nine_patch_content layout, since
   * the lookup uses that layout id.
   */
  public static AdapterHomeworkNinePatchContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeworkNinePatchContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AdapterHomeworkNinePatchContentBinding)bind(component, view, R.layout.adapter_homework_nine_patch_content);
  }
}
