/*
 * Holds typed references to the views of the eng_list1 layout and offers the entry points that
 * create them. The inflate overloads build the view tree through ViewDataBinding.inflateInternal.
 * The bind overloads wrap a view that is already inflated. Both pass R.layout.eng_list1 so the
 * binding library builds a concrete subclass, which looks up each view and hands it to the
 * protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated Object-typed versions, so
 * every path ends in one of two library calls.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.widget.apng.WAPngImageView;

/**
 * Abstract, so it cannot be instantiated directly; callers obtain a concrete instance through
 * inflate or bind and then read the public view fields directly.
 */
public abstract class EngList1Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAddTeacher;

  @NonNull
  public final FrameLayout flLevelChooser;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flPurchase;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseTopic;

  @NonNull
  public final WAPngImageView ivDailyPunch;

  @NonNull
  public final ImageView ivFoldTopicTip;

  @NonNull
  public final ImageView ivSysActivityTip;

  @NonNull
  public final ImageView ivSysTeacherTip;

  @NonNull
  public final IvyGradientLinearLayout ivyAddTeacher;

  @NonNull
  public final IvyGradientTextView ivyAddTeacherBtn;

  @NonNull
  public final IvyGradientLinearLayout ivyLevel;

  @NonNull
  public final IvyGradientLinearLayout ivyTimeout;

  @NonNull
  public final IvyGradientTextView ivyTimeoutBtn;

  @NonNull
  public final IvyGradientLinearLayout ivyTopicChooser;

  @NonNull
  public final LinearLayout llPurchase;

  @NonNull
  public final LinearLayout llSysActivity;

  @NonNull
  public final RelativeLayout rlAddTeacher;

  @NonNull
  public final RelativeLayout rlTimeout;

  @NonNull
  public final FrameLayout rlTopicChooser;

  @NonNull
  public final UnTouchRecyclerView rvActivities;

  @NonNull
  public final UnTouchRecyclerView rvBackground;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final RecyclerView rvTopicsList;

  @NonNull
  public final IvyCustomFontTextView tvAddTeacherTip;

  @NonNull
  public final IvyCustomFontTextView tvCurrentLevelTittle;

  @NonNull
  public final IvyCustomFontTextView tvCurrentTopicTitle;

  @NonNull
  public final IvyCustomFontTextView tvPurchase;

  @NonNull
  public final IvyCustomFontTextView tvTimeoutTip;

  @NonNull
  public final View vTopicBackground;

  /**
   * Views are matched to fields by position, not by id, so a subclass must pass them in exactly
   * this order; two views of the same type passed in swapped positions would still compile but
   * land in each other's fields.
   */
  protected EngList1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAddTeacher, FrameLayout flLevelChooser, FrameLayout flMore,
      FrameLayout flPurchase, ImageView ivBack, ImageView ivCloseTopic,
      WAPngImageView ivDailyPunch, ImageView ivFoldTopicTip, ImageView ivSysActivityTip,
      ImageView ivSysTeacherTip, IvyGradientLinearLayout ivyAddTeacher,
      IvyGradientTextView ivyAddTeacherBtn, IvyGradientLinearLayout ivyLevel,
      IvyGradientLinearLayout ivyTimeout, IvyGradientTextView ivyTimeoutBtn,
      IvyGradientLinearLayout ivyTopicChooser, LinearLayout llPurchase, LinearLayout llSysActivity,
      RelativeLayout rlAddTeacher, RelativeLayout rlTimeout, FrameLayout rlTopicChooser,
      UnTouchRecyclerView rvActivities, UnTouchRecyclerView rvBackground,
      RecyclerView rvTopics, RecyclerView rvTopicsList, IvyCustomFontTextView tvAddTeacherTip,
      IvyCustomFontTextView tvCurrentLevelTittle, IvyCustomFontTextView tvCurrentTopicTitle,
      IvyCustomFontTextView tvPurchase, IvyCustomFontTextView tvTimeoutTip,
      View vTopicBackground) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve; the
    // implementations below pass 0, matching the fact that they observe no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flAddTeacher = flAddTeacher;
    this.flLevelChooser = flLevelChooser;
    this.flMore = flMore;
    this.flPurchase = flPurchase;
    this.ivBack = ivBack;
    this.ivCloseTopic = ivCloseTopic;
    this.ivDailyPunch = ivDailyPunch;
    this.ivFoldTopicTip = ivFoldTopicTip;
    this.ivSysActivityTip = ivSysActivityTip;
    this.ivSysTeacherTip = ivSysTeacherTip;
    this.ivyAddTeacher = ivyAddTeacher;
    this.ivyAddTeacherBtn = ivyAddTeacherBtn;
    this.ivyLevel = ivyLevel;
    this.ivyTimeout = ivyTimeout;
    this.ivyTimeoutBtn = ivyTimeoutBtn;
    this.ivyTopicChooser = ivyTopicChooser;
    this.llPurchase = llPurchase;
    this.llSysActivity = llSysActivity;
    this.rlAddTeacher = rlAddTeacher;
    this.rlTimeout = rlTimeout;
    this.rlTopicChooser = rlTopicChooser;
    this.rvActivities = rvActivities;
    this.rvBackground = rvBackground;
    this.rvTopics = rvTopics;
    this.rvTopicsList = rvTopicsList;
    this.tvAddTeacherTip = tvAddTeacherTip;
    this.tvCurrentLevelTittle = tvCurrentLevelTittle;
    this.tvCurrentTopicTitle = tvCurrentTopicTitle;
    this.tvPurchase = tvPurchase;
    this.tvTimeoutTip = tvTimeoutTip;
    this.vTopicBackground = vTopicBackground;
  }

  /**
   * When root is given with attachToRoot false, root only supplies LayoutParams for the inflated
   * view, and the caller must still add binding.getRoot() to a parent.
   */
  @NonNull
  public static EngList1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EngList1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; R.layout.eng_list1 is what tells the library
    // which binding class to build for the inflated tree.
    return ViewDataBinding.<EngList1Binding>inflateInternal(inflater, R.layout.eng_list1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no LayoutParams from a container and is not
   * attached; the caller places it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static EngList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static EngList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the parentless case of the four-argument inflate: root is null and attachToRoot is
    // false.
    return ViewDataBinding.<EngList1Binding>inflateInternal(inflater, R.layout.eng_list1, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from eng_list1 without inflating it again.
   */
  public static EngList1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static EngList1Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to build the matching subclass for this view; the
    // cast narrows its general ViewDataBinding result to this type.
    return (EngList1Binding)bind(component, view, R.layout.eng_list1);
  }
}
