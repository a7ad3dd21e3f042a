/*
 * Declares the typed view handles for the activity_landscape_line layout and the static entry
 * points that create them. inflate builds the view tree from the layout and returns its binding,
 * while bind wraps a tree that is already inflated. The overloads without a component argument
 * pass DataBindingUtil's default component. A subclass finds the views and hands them to the
 * protected constructor, which stores each one in a public final field, so callers reach views
 * through fields instead of lookups.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.widget.CourseGuideView;
import com.peltara.literacy.widget.apng.WAPngImageView;

public abstract class ActivityLandscapeLineBinding extends ViewDataBinding {
  @NonNull
  public final CourseGuideView cgvGuide;

  @NonNull
  public final ConstraintLayout clTopicsNavigation;

  @NonNull
  public final FrameLayout flAddTeacher;

  @NonNull
  public final FrameLayout flPurchase;

  @NonNull
  public final IvyGradientFrameLayout flTopicsNavigationLeft;

  @NonNull
  public final IvyGradientFrameLayout flTopicsNavigationRight;

  @NonNull
  public final IvyGradientView gvTopicsNavigationBg;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCourseIntro;

  @NonNull
  public final WAPngImageView ivDailyPunch;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPurchase;

  @NonNull
  public final ImageView ivTopicsNavigationIcon;

  @NonNull
  public final IvyGradientLinearLayout ivyAddTeacher;

  @NonNull
  public final IvyGradientTextView ivyAddTeacherBtn;

  @NonNull
  public final IvyGradientLinearLayout ivyTimeout;

  @NonNull
  public final IvyGradientTextView ivyTimeoutBtn;

  @NonNull
  public final IvyCustomFontTextView ivyTimeoutTipContent;

  @NonNull
  public final LinearLayout llPurchase;

  @NonNull
  public final LinearLayout llSysActivity;

  @NonNull
  public final LinearLayout llTopRight;

  @NonNull
  public final IvyGradientLinearLayout llTopicsNavigationBottom;

  @NonNull
  public final LinearLayout llTopicsNavigationMiddleLine;

  @NonNull
  public final RelativeLayout rlAddTeacher;

  @NonNull
  public final RelativeLayout rlTimeout;

  /**
   * Holds the layout's top ConstraintLayout. The subclass fills it from slot 0, the inflated root
   * itself, so it is the same view as _root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UnTouchRecyclerView rvActivities;

  @NonNull
  public final UnTouchRecyclerView rvBackground;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final UnTouchRecyclerView rvTopicsNavigation;

  @NonNull
  public final IvyCustomFontTextView tvAddTeacherTip;

  @NonNull
  public final TextView tvCurrentTopicTitle;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final IvyGradientTextView tvSysActivityTip;

  @NonNull
  public final IvyGradientTextView tvSysTeacherTip;

  @NonNull
  public final IvyCustomFontTextView tvTimeoutTip;

  /**
   * Each parameter is stored as given, and none is checked for null. The parameter order here
   * fixes the order of the subclass's casts.
   */
  protected ActivityLandscapeLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CourseGuideView cgvGuide, ConstraintLayout clTopicsNavigation, FrameLayout flAddTeacher,
      FrameLayout flPurchase, IvyGradientFrameLayout flTopicsNavigationLeft,
      IvyGradientFrameLayout flTopicsNavigationRight, IvyGradientView gvTopicsNavigationBg,
      ImageView ivActivity, ImageView ivBack, ImageView ivCourseIntro, WAPngImageView ivDailyPunch,
      ImageView ivMore, ImageView ivPurchase, ImageView ivTopicsNavigationIcon,
      IvyGradientLinearLayout ivyAddTeacher, IvyGradientTextView ivyAddTeacherBtn,
      IvyGradientLinearLayout ivyTimeout, IvyGradientTextView ivyTimeoutBtn,
      IvyCustomFontTextView ivyTimeoutTipContent, LinearLayout llPurchase, LinearLayout llSysActivity,
      LinearLayout llTopRight, IvyGradientLinearLayout llTopicsNavigationBottom,
      LinearLayout llTopicsNavigationMiddleLine, RelativeLayout rlAddTeacher,
      RelativeLayout rlTimeout, ConstraintLayout root, UnTouchRecyclerView rvActivities,
      UnTouchRecyclerView rvBackground, RecyclerView rvTopics, UnTouchRecyclerView rvTopicsNavigation,
      IvyCustomFontTextView tvAddTeacherTip, TextView tvCurrentTopicTitle, TextView tvPurchase,
      IvyGradientTextView tvSysActivityTip, IvyGradientTextView tvSysTeacherTip,
      IvyCustomFontTextView tvTimeoutTip) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cgvGuide = cgvGuide;
    this.clTopicsNavigation = clTopicsNavigation;
    this.flAddTeacher = flAddTeacher;
    this.flPurchase = flPurchase;
    this.flTopicsNavigationLeft = flTopicsNavigationLeft;
    this.flTopicsNavigationRight = flTopicsNavigationRight;
    this.gvTopicsNavigationBg = gvTopicsNavigationBg;
    this.ivActivity = ivActivity;
    this.ivBack = ivBack;
    this.ivCourseIntro = ivCourseIntro;
    this.ivDailyPunch = ivDailyPunch;
    this.ivMore = ivMore;
    this.ivPurchase = ivPurchase;
    this.ivTopicsNavigationIcon = ivTopicsNavigationIcon;
    this.ivyAddTeacher = ivyAddTeacher;
    this.ivyAddTeacherBtn = ivyAddTeacherBtn;
    this.ivyTimeout = ivyTimeout;
    this.ivyTimeoutBtn = ivyTimeoutBtn;
    this.ivyTimeoutTipContent = ivyTimeoutTipContent;
    this.llPurchase = llPurchase;
    this.llSysActivity = llSysActivity;
    this.llTopRight = llTopRight;
    this.llTopicsNavigationBottom = llTopicsNavigationBottom;
    this.llTopicsNavigationMiddleLine = llTopicsNavigationMiddleLine;
    this.rlAddTeacher = rlAddTeacher;
    this.rlTimeout = rlTimeout;
    this.root = root;
    this.rvActivities = rvActivities;
    this.rvBackground = rvBackground;
    this.rvTopics = rvTopics;
    this.rvTopicsNavigation = rvTopicsNavigation;
    this.tvAddTeacherTip = tvAddTeacherTip;
    this.tvCurrentTopicTitle = tvCurrentTopicTitle;
    this.tvPurchase = tvPurchase;
    this.tvSysActivityTip = tvSysActivityTip;
    this.tvSysTeacherTip = tvSysTeacherTip;
    this.tvTimeoutTip = tvTimeoutTip;
  }

  @NonNull
  public static ActivityLandscapeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view comes back detached and its layout params are
    // not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own binding component, which is passed through untyped as
   * Object.
   */
  @Deprecated
  @NonNull
  public static ActivityLandscapeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned binding's root
    // to a container.
    return ViewDataBinding.<ActivityLandscapeLineBinding>inflateInternal(inflater, R.layout.activity_landscape_line, null, false, component);
  }

  @NonNull
  public static ActivityLandscapeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated tree is added to root as
    // it is created.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLandscapeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, the parent's layout params apply to the inflated top view, and
    // attachToRoot decides whether the view is also added to root.
    return ViewDataBinding.<ActivityLandscapeLineBinding>inflateInternal(inflater, R.layout.activity_landscape_line, root, attachToRoot, component);
  }

  public static ActivityLandscapeLineBinding bind(@NonNull View view) {
    // Meant for a view tree already inflated from this layout, such as one set through
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLandscapeLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_landscape_line. The layout id is passed
    // so the base class can build the matching binding.
    return (ActivityLandscapeLineBinding)bind(component, view, R.layout.activity_landscape_line);
  }
}
