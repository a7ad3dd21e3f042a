/*
 * Declares typed handles to each id-bearing view of the activity_landscape_speaking layout, plus
 * the binding of its included finish layout, so callers use fields instead of looking views up. A
 * concrete subclass finds the views and passes them to the constructor. The static inflate and
 * bind methods go through ViewDataBinding, which resolves the binding from the layout id. Each
 * field is final and is set once, in the constructor.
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

public abstract class ActivityLandscapeSpeakingBinding extends ViewDataBinding {
  @NonNull
  public final EngLayoutFinishBinding EngLayoutFinish;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flFinishState;

  @NonNull
  public final FrameLayout flHighLightTip;

  @NonNull
  public final FrameLayout flRecordScoreTip;

  @NonNull
  public final FrameLayout flSpeakingContent;

  @NonNull
  public final FrameLayout flSpeakingGuide;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final FrameLayout flTipContent;

  @NonNull
  public final ImageView ivAnnounceCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCompleteTip;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFinishTipPic;

  @NonNull
  public final ImageView ivHighLightMode;

  @NonNull
  public final ImageView ivSpeakingGuide;

  @NonNull
  public final IvyGradientTextView ivyCoverSpeak;

  @NonNull
  public final IvyGradientTextView ivyCoverWork;

  @NonNull
  public final IvyGradientLinearLayout ivyMyWorkEntrance;

  @NonNull
  public final IvyGradientLinearLayout ivyNext;

  @NonNull
  public final IvyGradientTextView ivySpeakingIndicator;

  @NonNull
  public final IvyGradientTextView ivyStudy;

  @NonNull
  public final LinearLayout llAnnounce;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvSpeaking;

  @NonNull
  public final IvyCustomFontTextView tvHighLightGestureTip;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  @NonNull
  public final IvyGradientView vCoverBottomMask;

  /**
   * A plain View with no subtype, like vMask below.
   */
  @NonNull
  public final View vHighLightMask;

  @NonNull
  public final IvyGradientView vHighLightModeBack;

  @NonNull
  public final View vMask;

  /**
   * Arguments must arrive in exactly this order, because the subclass casts its mapped array
   * entries to match it. _localFieldCount is the number of observed fields and is passed through
   * to the base class.
   */
  protected ActivityLandscapeSpeakingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EngLayoutFinishBinding EngLayoutFinish, FrameLayout flCover,
      FrameLayout flFinishState, FrameLayout flHighLightTip, FrameLayout flRecordScoreTip,
      FrameLayout flSpeakingContent, FrameLayout flSpeakingGuide, FrameLayout flTip,
      FrameLayout flTipContent, ImageView ivAnnounceCover, ImageView ivBack, ImageView ivCompleteTip,
      ImageView ivCover, ImageView ivFinishTipPic, ImageView ivHighLightMode,
      ImageView ivSpeakingGuide, IvyGradientTextView ivyCoverSpeak, IvyGradientTextView ivyCoverWork,
      IvyGradientLinearLayout ivyMyWorkEntrance, IvyGradientLinearLayout ivyNext,
      IvyGradientTextView ivySpeakingIndicator, IvyGradientTextView ivyStudy, LinearLayout llAnnounce,
      LinearLayout llBtn, LinearLayout llHeader, RecyclerView rvSpeaking,
      IvyCustomFontTextView tvHighLightGestureTip, IvyCustomFontTextView tvLessonTitle,
      IvyGradientView vCoverBottomMask, View vHighLightMask, IvyGradientView vHighLightModeBack,
      View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EngLayoutFinish = EngLayoutFinish;
    // Registers the nested binding as a child of this one, so that the base class treats it as
    // contained in this binding.
    setContainedBinding(this.EngLayoutFinish);
    this.flCover = flCover;
    this.flFinishState = flFinishState;
    this.flHighLightTip = flHighLightTip;
    this.flRecordScoreTip = flRecordScoreTip;
    this.flSpeakingContent = flSpeakingContent;
    this.flSpeakingGuide = flSpeakingGuide;
    this.flTip = flTip;
    this.flTipContent = flTipContent;
    this.ivAnnounceCover = ivAnnounceCover;
    this.ivBack = ivBack;
    this.ivCompleteTip = ivCompleteTip;
    this.ivCover = ivCover;
    this.ivFinishTipPic = ivFinishTipPic;
    this.ivHighLightMode = ivHighLightMode;
    this.ivSpeakingGuide = ivSpeakingGuide;
    this.ivyCoverSpeak = ivyCoverSpeak;
    this.ivyCoverWork = ivyCoverWork;
    this.ivyMyWorkEntrance = ivyMyWorkEntrance;
    this.ivyNext = ivyNext;
    this.ivySpeakingIndicator = ivySpeakingIndicator;
    this.ivyStudy = ivyStudy;
    this.llAnnounce = llAnnounce;
    this.llBtn = llBtn;
    this.llHeader = llHeader;
    this.rvSpeaking = rvSpeaking;
    this.tvHighLightGestureTip = tvHighLightGestureTip;
    this.tvLessonTitle = tvLessonTitle;
    this.vCoverBottomMask = vCoverBottomMask;
    this.vHighLightMask = vHighLightMask;
    this.vHighLightModeBack = vHighLightModeBack;
    this.vMask = vMask;
  }

  @NonNull
  public static ActivityLandscapeSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLandscapeSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id under root, attaches it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ActivityLandscapeSpeakingBinding>inflateInternal(inflater, R.layout.activity_landscape_speaking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLandscapeSpeakingBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the parentless path with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLandscapeSpeakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the layout params of the root element are
    // not resolved against a parent, and the caller must add the view to a hierarchy itself.
    return ViewDataBinding.<ActivityLandscapeSpeakingBinding>inflateInternal(inflater, R.layout.activity_landscape_speaking, null, false, component);
  }

  public static ActivityLandscapeSpeakingBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLandscapeSpeakingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view and layout id. The cast holds only for a
    // view inflated from activity_landscape_speaking.
    return (ActivityLandscapeSpeakingBinding)bind(component, view, R.layout.activity_landscape_speaking);
  }
}
