/*
 * Exposes ivPagePic, ivPlayer, ivTranslation and tvContent from item_book_landscape_detail as
 * typed, non-null fields, with static factories to inflate that layout or bind a view already
 * built from it. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_book_landscape_detail. tvContent is typed as EngTextView, so the layout must
 * declare that class for the cast in a subclass to succeed.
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
import com.peltara.literacy.R;
import com.peltara.literacy.module.school.eng.ui.EngTextView;

public abstract class ItemBookLandscapeDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPagePic;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final ImageView ivTranslation;

  @NonNull
  public final EngTextView tvContent;

  /**
   * The three ImageView parameters share a type, so the compiler cannot catch a swap; callers must
   * pass them in the order ivPagePic, ivPlayer, ivTranslation.
   */
  protected ItemBookLandscapeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPagePic, ImageView ivPlayer, ImageView ivTranslation, EngTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPagePic = ivPagePic;
    this.ivPlayer = ivPlayer;
    this.ivTranslation = ivTranslation;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemBookLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when it is false, a non-null
    // root only supplies layout parameters.
    return ViewDataBinding.<ItemBookLandscapeDetailBinding>inflateInternal(inflater, R.layout.item_book_landscape_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view is detached and not sized against any
    // container.
    return ViewDataBinding.<ItemBookLandscapeDetailBinding>inflateInternal(inflater, R.layout.item_book_landscape_detail, null, false, component);
  }

  public static ItemBookLandscapeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookLandscapeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view was inflated from item_book_landscape_detail, because the library
    // picks the binding class by layout.
    return (ItemBookLandscapeDetailBinding)bind(component, view, R.layout.item_book_landscape_detail);
  }
}
