/*
 * Gives typed access to eleven views of the dialog_sys_finish_reward layout. These are a
 * WAPngImageView, five gradient text views, two custom-font text views, an ImageView, a gradient
 * LinearLayout and two FrameLayouts. Callers either inflate the layout with an inflate overload or
 * wrap an existing view with bind. In both cases ViewDataBinding creates the concrete subclass,
 * whose constructor passes the located views here to be stored in public final fields. The
 * overloads taking a component are deprecated, and the others pass DataBindingUtil's default
 * component.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.widget.apng.WAPngImageView;

public abstract class DialogSysFinishRewardBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order of name, with the capitalised WARewards first. The
   * constructor takes its parameters in the same order, and the Impl casts its array slots to
   * match it.
   */
  @NonNull
  public final WAPngImageView WARewards;

  /**
   * Holds the layout's root view. The Impl fills it from slot 0 of the bindings array rather than
   * from the ID table.
   */
  @NonNull
  public final FrameLayout flRewardContainer;

  @NonNull
  public final IvyGradientTextView ivCloseDl;

  @NonNull
  public final ImageView ivGifts;

  @NonNull
  public final IvyGradientTextView ivyEditAddress;

  @NonNull
  public final IvyGradientTextView ivyReceiveGifts;

  @NonNull
  public final IvyGradientLinearLayout llGiftsContainer;

  @NonNull
  public final FrameLayout llRewardContainer;

  @NonNull
  public final IvyCustomFontTextView tvGifts;

  @NonNull
  public final IvyGradientTextView tvRewardsTip;

  @NonNull
  public final IvyCustomFontTextView tvRewardsTitle;

  /**
   * Stores each view as given. Five parameters are IvyGradientTextView and two are FrameLayout, so
   * a reordering here or in the Impl's casts would compile but attach fields to the wrong views.
   */
  protected DialogSysFinishRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WAPngImageView WARewards, FrameLayout flRewardContainer, IvyGradientTextView ivCloseDl,
      ImageView ivGifts, IvyGradientTextView ivyEditAddress, IvyGradientTextView ivyReceiveGifts,
      IvyGradientLinearLayout llGiftsContainer, FrameLayout llRewardContainer,
      IvyCustomFontTextView tvGifts, IvyGradientTextView tvRewardsTip,
      IvyCustomFontTextView tvRewardsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.WARewards = WARewards;
    this.flRewardContainer = flRewardContainer;
    this.ivCloseDl = ivCloseDl;
    this.ivGifts = ivGifts;
    this.ivyEditAddress = ivyEditAddress;
    this.ivyReceiveGifts = ivyReceiveGifts;
    this.llGiftsContainer = llGiftsContainer;
    this.llRewardContainer = llRewardContainer;
    this.tvGifts = tvGifts;
    this.tvRewardsTip = tvRewardsTip;
    this.tvRewardsTitle = tvRewardsTitle;
  }

  @NonNull
  public static DialogSysFinishRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSysFinishRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_sys_finish_reward. With attachToRoot true the view is added to root; with it
    // false, root only supplies layout parameters, and a null root supplies none.
    return ViewDataBinding.<DialogSysFinishRewardBinding>inflateInternal(inflater, R.layout.dialog_sys_finish_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSysFinishRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSysFinishRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<DialogSysFinishRewardBinding>inflateInternal(inflater, R.layout.dialog_sys_finish_reward, null, false, component);
  }

  public static DialogSysFinishRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSysFinishRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding finds for the view. The view must come from
    // R.layout.dialog_sys_finish_reward.
    return (DialogSysFinishRewardBinding)bind(component, view, R.layout.dialog_sys_finish_reward);
  }
}
