/*
 * Holds the nine views of the item_book_speaking_detail layout as final fields: page image, play
 * and record controls, three star images, a star animation image and an EngTextView. Its static
 * inflate and bind methods are the entry points for creating the binding. Overloads without a
 * component use DataBindingUtil's default and forward to deprecated overloads, which hand
 * R.layout.item_book_speaking_detail to inflateInternal or bind. Subclasses provide the view
 * instances through the protected constructor.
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
import com.peltara.literacy.widget.RecorderButton;

public abstract class ItemBookSpeakingDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPagePic;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayRecord;

  /**
   * ivRecord is the one field typed as RecorderButton rather than a plain ImageView, so callers
   * receive that type directly.
   */
  @NonNull
  public final RecorderButton ivRecord;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStarAnim;

  @NonNull
  public final EngTextView tvText;

  /**
   * Arguments are assigned to fields by position. Four of them in a row are plain ImageViews, so a
   * caller that swaps two of them would still compile but wire the wrong views.
   */
  protected ItemBookSpeakingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPagePic, ImageView ivPlayAudio, ImageView ivPlayRecord, RecorderButton ivRecord, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStarAnim, EngTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPagePic = ivPagePic;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayRecord = ivPlayRecord;
    this.ivRecord = ivRecord;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStarAnim = ivStarAnim;
    this.tvText = tvText;
  }

  @NonNull
  public static ItemBookSpeakingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookSpeakingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root. With false, root only
    // contributes layout parameters.
    return ViewDataBinding.<ItemBookSpeakingDetailBinding>inflateInternal(inflater, R.layout.item_book_speaking_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookSpeakingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookSpeakingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the views are created unattached, with no layout parameters
    // from a parent.
    return ViewDataBinding.<ItemBookSpeakingDetailBinding>inflateInternal(inflater, R.layout.item_book_speaking_detail, null, false, component);
  }

  public static ItemBookSpeakingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookSpeakingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_book_speaking_detail.
    return (ItemBookSpeakingDetailBinding)bind(component, view, R.layout.item_book_speaking_detail);
  }
}
