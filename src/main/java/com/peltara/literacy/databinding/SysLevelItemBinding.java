/*
 * Declares typed handles for the eleven id-bearing views of the sys_level_item layout, along with
 * the static entry points that produce a binding for it. A concrete subclass finds each view by id
 * and passes it to the protected constructor, so callers then reach the views through the public
 * final fields rather than by searching the tree. The inflate overloads create the tree from
 * R.layout.sys_level_item through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * tree that is already inflated. The shorter forms supply DataBindingUtil's default component to
 * the deprecated forms that accept one.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class SysLevelItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBig;

  @NonNull
  public final FrameLayout flSmall;

  @NonNull
  public final ImageView ivBigPic;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final IvyGradientTextView ivyBigLevelSubTitle;

  @NonNull
  public final IvyGradientTextView ivyLevelSubTitle;

  @NonNull
  public final IvyCustomFontTextView tvBigLevelTitle;

  @NonNull
  public final IvyCustomFontTextView tvLevelTitle;

  @NonNull
  public final View vBigItem;

  @NonNull
  public final ImageView vCurrentLevelMarker;

  @NonNull
  public final CardView vItem;

  /**
   * Each field is assigned once here from the views the subclass found. _localFieldCount is
   * forwarded to ViewDataBinding, and both subclasses in this package pass 0.
   */
  protected SysLevelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flBig, FrameLayout flSmall, ImageView ivBigPic, ImageView ivPic, IvyGradientTextView ivyBigLevelSubTitle, IvyGradientTextView ivyLevelSubTitle, IvyCustomFontTextView tvBigLevelTitle, IvyCustomFontTextView tvLevelTitle, View vBigItem, ImageView vCurrentLevelMarker, CardView vItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBig = flBig;
    this.flSmall = flSmall;
    this.ivBigPic = ivBigPic;
    this.ivPic = ivPic;
    this.ivyBigLevelSubTitle = ivyBigLevelSubTitle;
    this.ivyLevelSubTitle = ivyLevelSubTitle;
    this.tvBigLevelTitle = tvBigLevelTitle;
    this.tvLevelTitle = tvLevelTitle;
    this.vBigItem = vBigItem;
    this.vCurrentLevelMarker = vCurrentLevelMarker;
    this.vItem = vItem;
  }

  @NonNull
  public static SysLevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SysLevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SysLevelItemBinding>inflateInternal(inflater, R.layout.sys_level_item, root, attachToRoot, component);
  }

  @NonNull
  public static SysLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SysLevelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SysLevelItemBinding>inflateInternal(inflater, R.layout.sys_level_item, null, false, component);
  }

  public static SysLevelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SysLevelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (SysLevelItemBinding)bind(component, view, R.layout.sys_level_item);
  }
}
