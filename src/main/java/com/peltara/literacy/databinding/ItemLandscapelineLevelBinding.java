/*
 * Gives typed access to the seven named views of the item_landscapeline_level layout; the root
 * view is not among the fields. The inflate and bind factories all end in ViewDataBinding with
 * R.layout.item_landscapeline_level. The forms without a component argument first fill in
 * DataBindingUtil's default component. Callers work on the views only through these final fields,
 * which the subclass constructor sets once.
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

import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ItemLandscapelineLevelBinding extends ViewDataBinding {
  /**
   * A child container at slot 1 of the layout, not the root, which subclasses keep separately.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final IvyGradientTextView ivyLevelSubTitle;

  @NonNull
  public final IvyCustomFontTextView tvLevelTitle;

  @NonNull
  public final IvyGradientFrameLayout vBackMask;

  @NonNull
  public final ImageView vCurrentLevelMarker;

  @NonNull
  public final CardView vItem;

  /**
   * Stores the views found by the subclass after the base records the component, root and local
   * field count.
   */
  protected ItemLandscapelineLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, ImageView ivPic,
      IvyGradientTextView ivyLevelSubTitle, IvyCustomFontTextView tvLevelTitle,
      IvyGradientFrameLayout vBackMask, ImageView vCurrentLevelMarker, CardView vItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivPic = ivPic;
    this.ivyLevelSubTitle = ivyLevelSubTitle;
    this.tvLevelTitle = tvLevelTitle;
    this.vBackMask = vBackMask;
    this.vCurrentLevelMarker = vCurrentLevelMarker;
    this.vItem = vItem;
  }

  @NonNull
  public static ItemLandscapelineLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component; attachToRoot decides whether the new view is added to root
    // or only measured against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLandscapelineLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which layout is inflated; the returned binding is cast to this type.
    return (ItemLandscapelineLevelBinding)ViewDataBinding.<ItemLandscapelineLevelBinding>inflateInternal(inflater, R.layout.item_landscapeline_level, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLandscapelineLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so getRoot() must be added to a parent by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLandscapelineLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemLandscapelineLevelBinding)ViewDataBinding.<ItemLandscapelineLevelBinding>inflateInternal(inflater, R.layout.item_landscapeline_level, null, false, bindingComponent);
  }

  public static ItemLandscapelineLevelBinding bind(@NonNull View view) {
    // Uses the default component to bind a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLandscapelineLevelBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from item_landscapeline_level, because the layout id chooses the binding
    // type and the cast expects this one.
    return (ItemLandscapelineLevelBinding)bind(bindingComponent, view, R.layout.item_landscapeline_level);
  }
}
