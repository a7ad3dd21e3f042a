/*
 * Exposes the rounded image view and the RecyclerView of the item_book_speaking_content layout as
 * final fields, and offers static factories that create or attach the binding. The inflate
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those pass R.layout.item_book_speaking_content to inflateInternal, and the
 * bind pair does the same for a view that is already inflated. A concrete subclass supplies the
 * actual views through the protected constructor.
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
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.literacy.R;

public abstract class ItemBookSpeakingContentBinding extends ViewDataBinding {
  @NonNull
  public final IvyRoundedImageView ivContentPic;

  @NonNull
  public final RecyclerView rvDetails;

  /**
   * _localFieldCount is the number of observed fields the binding tracks. Views arrive already
   * cast, in the same order as the fields.
   */
  protected ItemBookSpeakingContentBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyRoundedImageView ivContentPic, RecyclerView rvDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContentPic = ivContentPic;
    this.rvDetails = rvDetails;
  }

  @NonNull
  public static ItemBookSpeakingContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookSpeakingContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new views are added to root. With false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ItemBookSpeakingContentBinding>inflateInternal(inflater, R.layout.item_book_speaking_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookSpeakingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookSpeakingContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the views are inflated unattached and take no layout
    // parameters from any parent.
    return ViewDataBinding.<ItemBookSpeakingContentBinding>inflateInternal(inflater, R.layout.item_book_speaking_content, null, false, component);
  }

  public static ItemBookSpeakingContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookSpeakingContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_book_speaking_content.
    return (ItemBookSpeakingContentBinding)bind(component, view, R.layout.item_book_speaking_content);
  }
}
