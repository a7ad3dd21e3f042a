/*
 * Holds typed references to the twelve views of the dialog_course_early_rewards layout, so callers
 * can reach them without findViewById. The static inflate overloads create the layout and its
 * binding together, while the bind overloads wrap a view that already exists. Every overload ends
 * in ViewDataBinding with the same layout resource, and the overloads without a component argument
 * pass DataBindingUtil's default one. The fields are final and are set once by the protected
 * constructor, which a subclass calls with views it has already found, so each reference stays
 * fixed for the life of the binding.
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

import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.widget.apng.WAPngImageView;

public abstract class DialogCourseEarlyRewardsBinding extends ViewDataBinding {
  @NonNull
  public final WAPngImageView WARewards;

  /**
   * DialogCourseEarlyRewardsBindingImpl fills this from binding slot 0, the layout root, so it is
   * the same object as getRoot().
   */
  @NonNull
  public final FrameLayout flRewardContainer;

  @NonNull
  public final ImageView ivCloseDl;

  @NonNull
  public final ImageView ivGifts;

  @NonNull
  public final IvyGradientTextView ivyEditAddress;

  @NonNull
  public final IvyGradientLinearLayout ivyGifts;

  @NonNull
  public final IvyGradientTextView ivyReceiveGifts;

  @NonNull
  public final LinearLayout llGiftsContainer;

  @NonNull
  public final LinearLayout llRewardContainer;

  @NonNull
  public final IvyCustomFontTextView tvGifts;

  @NonNull
  public final IvyGradientTextView tvRewardsTip;

  @NonNull
  public final IvyCustomFontTextView tvRewardsTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track;
   * DialogCourseEarlyRewardsBindingImpl passes 0, so nothing is observed. Each view argument must
   * already be found in the inflated tree, because the fields are final and never reassigned.
   */
  protected DialogCourseEarlyRewardsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WAPngImageView WARewards, FrameLayout flRewardContainer,
      ImageView ivCloseDl, ImageView ivGifts, IvyGradientTextView ivyEditAddress,
      IvyGradientLinearLayout ivyGifts, IvyGradientTextView ivyReceiveGifts,
      LinearLayout llGiftsContainer, LinearLayout llRewardContainer, IvyCustomFontTextView tvGifts,
      IvyGradientTextView tvRewardsTip, IvyCustomFontTextView tvRewardsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.WARewards = WARewards;
    this.flRewardContainer = flRewardContainer;
    this.ivCloseDl = ivCloseDl;
    this.ivGifts = ivGifts;
    this.ivyEditAddress = ivyEditAddress;
    this.ivyGifts = ivyGifts;
    this.ivyReceiveGifts = ivyReceiveGifts;
    this.llGiftsContainer = llGiftsContainer;
    this.llRewardContainer = llRewardContainer;
    this.tvGifts = tvGifts;
    this.tvRewardsTip = tvRewardsTip;
    this.tvRewardsTitle = tvRewardsTitle;
  }

  @NonNull
  public static DialogCourseEarlyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is the app-wide one, and it is null unless the app sets
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_course_early_rewards, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogCourseEarlyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout by this id and builds the binding subclass that matches it.
    // With attachToRoot true the new view is also added to root. The Object component is passed on
    // as it is.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_course_early_rewards, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCourseEarlyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the root view itself, for
    // example as a dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_course_early_rewards, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogCourseEarlyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater has nothing to build layout params from, so the root's
    // XML width and height are not applied until the view is added to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_course_early_rewards, null, false, component);
  }

  /**
   * Use this for a view that was inflated some other way. The view should be the root of
   * dialog_course_early_rewards.
   */
  public static DialogCourseEarlyRewardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogCourseEarlyRewardsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, which is why the cast is needed. The
    // layout id tells the library which binding to create for the view.
    return (DialogCourseEarlyRewardsBinding)bind(component, view, R.layout.dialog_course_early_rewards);
  }
}
