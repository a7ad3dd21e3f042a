/*
 * Declares typed, final references to the views of the activity_book_pager layout and to the
 * included finish layout's own binding, so callers reach views without looking them up by id.
 * Concrete subclasses pass the views to the protected constructor, which stores them and attaches
 * the included binding as a child. The static inflate methods build the layout through the data
 * binding library and return the binding, while bind wraps a hierarchy that already exists. The
 * overloads without a component argument pass the library's default component and forward to the
 * deprecated overloads that take one.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.widget.apng.WAPngImageView;

/**
 * Abstract so that each concrete subclass decides how its mapped view array lands in these fields;
 * every field is final and is assigned exactly once, in the constructor.
 */
public abstract class ActivityBookPagerBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included finish layout rather than a view; that layout's views are
   * reached through this binding's own fields.
   */
  @NonNull
  public final EngLayoutFinishBinding EngLayoutFinish;

  @NonNull
  public final FrameLayout flBookContent;

  @NonNull
  public final FrameLayout flBottomTip;

  @NonNull
  public final FrameLayout flHandTip;

  @NonNull
  public final FrameLayout flHighLightTip;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final ImageView ivAnnounceCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookMode;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHighLightMode;

  @NonNull
  public final IvyGradientTextView ivyIndicator;

  @NonNull
  public final IvyGradientLinearLayout ivyNext;

  @NonNull
  public final LinearLayout llAnnounce;

  /**
   * The subclasses fill this field with the layout's root view, binding slot 0, not with a child
   * of the root.
   */
  @NonNull
  public final FrameLayout llBookContainer;

  @NonNull
  public final FrameLayout llBookCover;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvBook;

  @NonNull
  public final IvyCustomFontTextView tvBottomTip;

  @NonNull
  public final IvyCustomFontTextView tvCoverTitle;

  @NonNull
  public final IvyCustomFontTextView tvGestureTip;

  @NonNull
  public final IvyCustomFontTextView tvHighLightGestureTip;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  @NonNull
  public final IvyGradientView vCoverBottomMask;

  @NonNull
  public final IvyGradientView vHighLightModeBack;

  @NonNull
  public final View vMask;

  @NonNull
  public final IvyGradientView vModeBack;

  @NonNull
  public final WAPngImageView wpGesture;

  /**
   * _localFieldCount tells the base class how many observable local fields to track; the
   * subclasses pass 1, for the included binding.
   */
  protected ActivityBookPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EngLayoutFinishBinding EngLayoutFinish, FrameLayout flBookContent, FrameLayout flBottomTip,
      FrameLayout flHandTip, FrameLayout flHighLightTip, FrameLayout flTip,
      ImageView ivAnnounceCover, ImageView ivBack, ImageView ivBookMode, ImageView ivCover,
      ImageView ivHighLightMode, IvyGradientTextView ivyIndicator,
      IvyGradientLinearLayout ivyNext, LinearLayout llAnnounce, FrameLayout llBookContainer,
      FrameLayout llBookCover, LinearLayout llHeader, RecyclerView rvBook,
      IvyCustomFontTextView tvBottomTip, IvyCustomFontTextView tvCoverTitle,
      IvyCustomFontTextView tvGestureTip, IvyCustomFontTextView tvHighLightGestureTip,
      IvyCustomFontTextView tvLessonTitle, IvyGradientView vCoverBottomMask,
      IvyGradientView vHighLightModeBack, View vMask, IvyGradientView vModeBack,
      WAPngImageView wpGesture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EngLayoutFinish = EngLayoutFinish;
    // Makes this binding the container of the included one, so a rebind that the included binding
    // requests is routed through this binding instead of being scheduled separately.
    setContainedBinding(this.EngLayoutFinish);
    this.flBookContent = flBookContent;
    this.flBottomTip = flBottomTip;
    this.flHandTip = flHandTip;
    this.flHighLightTip = flHighLightTip;
    this.flTip = flTip;
    this.ivAnnounceCover = ivAnnounceCover;
    this.ivBack = ivBack;
    this.ivBookMode = ivBookMode;
    this.ivCover = ivCover;
    this.ivHighLightMode = ivHighLightMode;
    this.ivyIndicator = ivyIndicator;
    this.ivyNext = ivyNext;
    this.llAnnounce = llAnnounce;
    this.llBookContainer = llBookContainer;
    this.llBookCover = llBookCover;
    this.llHeader = llHeader;
    this.rvBook = rvBook;
    this.tvBottomTip = tvBottomTip;
    this.tvCoverTitle = tvCoverTitle;
    this.tvGestureTip = tvGestureTip;
    this.tvHighLightGestureTip = tvHighLightGestureTip;
    this.tvLessonTitle = tvLessonTitle;
    this.vCoverBottomMask = vCoverBottomMask;
    this.vHighLightModeBack = vHighLightModeBack;
    this.vMask = vMask;
    this.vModeBack = vModeBack;
    this.wpGesture = wpGesture;
  }

  /**
   * Uses the library's default component; root only supplies layout parameters unless attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityBookPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding class registered for it, so the
    // returned object is one of the concrete subclasses, not this abstract type.
    return ViewDataBinding.<ActivityBookPagerBinding>inflateInternal(inflater, R.layout.activity_book_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBookPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a root view that has no parent, so the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityBookPagerBinding>inflateInternal(inflater, R.layout.activity_book_pager, null, false, component);
  }

  /**
   * Wraps views that were already inflated; the cast in the overload below assumes the view came
   * from activity_book_pager.
   */
  public static ActivityBookPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBookPagerBinding)bind(component, view, R.layout.activity_book_pager);
  }
}
