/*
 * Exposes each identified view of the eng_homework_submit_fragment layout as a public final field,
 * and offers static ways to create the binding. The inflate overloads build the view tree through
 * ViewDataBinding.inflateInternal, and bind wraps a view that was already inflated from this
 * layout. Both paths end in a concrete subclass, whose constructor looks up the views and passes
 * them to this class's constructor. The non-deprecated overloads only forward to the deprecated
 * ones with DataBindingUtil.getDefaultComponent(), so the default component applies unless a
 * caller passes one of its own.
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

import com.peltara.library.uilibs.widget.editText.IvyEditText;
import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.module.school.eng.ui.ProgressCompletationView;
import com.peltara.literacy.widget.RecorderButton;

/**
 * Abstract, so every instance is a subclass whose constructor supplies the views in this
 * constructor's parameter order.
 */
public abstract class EngHomeworkSubmitFragmentBinding extends ViewDataBinding {
  /**
   * Each view is stored once in the constructor, so callers reach it directly without
   * findViewById; the subclasses fill this field from slot 34 of their lookup array.
   */
  @NonNull
  public final IvyEditText etHomeworkInputText;

  @NonNull
  public final IvyGradientFrameLayout flHomeworkEdit;

  @NonNull
  public final FrameLayout flHomeworkPictureText;

  @NonNull
  public final ImageView ivHomeworkDubbing;

  @NonNull
  public final ImageView ivHomeworkEmpty;

  @NonNull
  public final ImageView ivHomeworkPictureTextSubmit;

  @NonNull
  public final ImageView ivHomeworkRecordTryAgain;

  @NonNull
  public final ImageView ivMyHomeworkPlay;

  @NonNull
  public final IvyRoundedImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llAccuracy;

  @NonNull
  public final LinearLayout llAnalyze;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final LinearLayout llFluency;

  @NonNull
  public final IvyGradientLinearLayout llHomeworkDubbingSubmit;

  @NonNull
  public final IvyGradientLinearLayout llHomeworkPictureTextSubmit;

  @NonNull
  public final IvyGradientLinearLayout llInputText;

  @NonNull
  public final IvyGradientLinearLayout llPictureOrVideo;

  @NonNull
  public final IvyGradientLinearLayout llRecordAudio;

  @NonNull
  public final LinearLayout llUseAudio;

  /**
   * rbPictureTextRecord comes from slot 31 and rbRecord from slot 22; both are RecorderButton, so
   * swapped constructor arguments would still compile but would wire the wrong view to each field.
   */
  @NonNull
  public final RecorderButton rbPictureTextRecord;

  @NonNull
  public final RecorderButton rbRecord;

  @NonNull
  public final RelativeLayout rlHomeworkDubbing;

  @NonNull
  public final RelativeLayout rlHomeworkEmpty;

  /**
   * The three RecyclerView fields come from slots 32, 28 and 29. As with the other groups of the
   * same type, only argument position tells them apart.
   */
  @NonNull
  public final RecyclerView rvHomeworkRecord;

  @NonNull
  public final RecyclerView rvPictureVideo;

  @NonNull
  public final RecyclerView rvUploadPictureOrVideo;

  /**
   * Seven IvyCustomFontTextView fields follow, filled from slots 11, 17, 21, 14, 6, 37 and 27 in
   * this order, which is not the order of the slots.
   */
  @NonNull
  public final IvyCustomFontTextView tvAccuracyEvaluation;

  @NonNull
  public final IvyCustomFontTextView tvCompleteEvaluation;

  @NonNull
  public final IvyCustomFontTextView tvDuration;

  @NonNull
  public final IvyCustomFontTextView tvFluencyEvaluation;

  @NonNull
  public final IvyCustomFontTextView tvHomeworkDubbing;

  @NonNull
  public final IvyCustomFontTextView tvHomeworkPictureTextSubmit;

  @NonNull
  public final IvyCustomFontTextView tvPictureOrVideoTitle;

  @NonNull
  public final IvyGradientTextView tvScore;

  /**
   * vAccuracy is slot 10, vComplete slot 16 and vFluency slot 13, so the field order and the slot
   * order differ here.
   */
  @NonNull
  public final ProgressCompletationView vAccuracy;

  @NonNull
  public final ProgressCompletationView vComplete;

  @NonNull
  public final ProgressCompletationView vFluency;

  /**
   * Parameters are sorted by field name, not by lookup slot, so each argument must be assigned to
   * the field of the same name. _localFieldCount sizes the base class's table of observed fields,
   * and the subclasses pass 0.
   */
  protected EngHomeworkSubmitFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IvyEditText etHomeworkInputText, IvyGradientFrameLayout flHomeworkEdit,
      FrameLayout flHomeworkPictureText, ImageView ivHomeworkDubbing, ImageView ivHomeworkEmpty,
      ImageView ivHomeworkPictureTextSubmit, ImageView ivHomeworkRecordTryAgain,
      ImageView ivMyHomeworkPlay, IvyRoundedImageView ivUserAvatar, LinearLayout llAccuracy,
      LinearLayout llAnalyze, LinearLayout llComplete, LinearLayout llFluency,
      IvyGradientLinearLayout llHomeworkDubbingSubmit,
      IvyGradientLinearLayout llHomeworkPictureTextSubmit, IvyGradientLinearLayout llInputText,
      IvyGradientLinearLayout llPictureOrVideo, IvyGradientLinearLayout llRecordAudio,
      LinearLayout llUseAudio, RecorderButton rbPictureTextRecord, RecorderButton rbRecord,
      RelativeLayout rlHomeworkDubbing, RelativeLayout rlHomeworkEmpty,
      RecyclerView rvHomeworkRecord, RecyclerView rvPictureVideo,
      RecyclerView rvUploadPictureOrVideo, IvyCustomFontTextView tvAccuracyEvaluation,
      IvyCustomFontTextView tvCompleteEvaluation, IvyCustomFontTextView tvDuration,
      IvyCustomFontTextView tvFluencyEvaluation, IvyCustomFontTextView tvHomeworkDubbing,
      IvyCustomFontTextView tvHomeworkPictureTextSubmit,
      IvyCustomFontTextView tvPictureOrVideoTitle, IvyGradientTextView tvScore,
      ProgressCompletationView vAccuracy, ProgressCompletationView vComplete,
      ProgressCompletationView vFluency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etHomeworkInputText = etHomeworkInputText;
    this.flHomeworkEdit = flHomeworkEdit;
    this.flHomeworkPictureText = flHomeworkPictureText;
    this.ivHomeworkDubbing = ivHomeworkDubbing;
    this.ivHomeworkEmpty = ivHomeworkEmpty;
    this.ivHomeworkPictureTextSubmit = ivHomeworkPictureTextSubmit;
    this.ivHomeworkRecordTryAgain = ivHomeworkRecordTryAgain;
    this.ivMyHomeworkPlay = ivMyHomeworkPlay;
    this.ivUserAvatar = ivUserAvatar;
    this.llAccuracy = llAccuracy;
    this.llAnalyze = llAnalyze;
    this.llComplete = llComplete;
    this.llFluency = llFluency;
    this.llHomeworkDubbingSubmit = llHomeworkDubbingSubmit;
    this.llHomeworkPictureTextSubmit = llHomeworkPictureTextSubmit;
    this.llInputText = llInputText;
    this.llPictureOrVideo = llPictureOrVideo;
    this.llRecordAudio = llRecordAudio;
    this.llUseAudio = llUseAudio;
    this.rbPictureTextRecord = rbPictureTextRecord;
    this.rbRecord = rbRecord;
    this.rlHomeworkDubbing = rlHomeworkDubbing;
    this.rlHomeworkEmpty = rlHomeworkEmpty;
    this.rvHomeworkRecord = rvHomeworkRecord;
    this.rvPictureVideo = rvPictureVideo;
    this.rvUploadPictureOrVideo = rvUploadPictureOrVideo;
    this.tvAccuracyEvaluation = tvAccuracyEvaluation;
    this.tvCompleteEvaluation = tvCompleteEvaluation;
    this.tvDuration = tvDuration;
    this.tvFluencyEvaluation = tvFluencyEvaluation;
    this.tvHomeworkDubbing = tvHomeworkDubbing;
    this.tvHomeworkPictureTextSubmit = tvHomeworkPictureTextSubmit;
    this.tvPictureOrVideoTitle = tvPictureOrVideoTitle;
    this.tvScore = tvScore;
    this.vAccuracy = vAccuracy;
    this.vComplete = vComplete;
    this.vFluency = vFluency;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters and the caller attaches the tree later.
   */
  @NonNull
  public static EngHomeworkSubmitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static EngHomeworkSubmitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.eng_homework_submit_fragment and returns the binding for it; component may
    // be null.
    return ViewDataBinding.<EngHomeworkSubmitFragmentBinding>inflateInternal(inflater, R.layout.eng_homework_submit_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout parameters from a container and is not attached,
   * so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static EngHomeworkSubmitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static EngHomeworkSubmitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so this is the detached form of the
    // four-argument overload.
    return ViewDataBinding.<EngHomeworkSubmitFragmentBinding>inflateInternal(inflater, R.layout.eng_homework_submit_fragment, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a fragment's view; it forwards with the
   * default component.
   */
  public static EngHomeworkSubmitFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static EngHomeworkSubmitFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the data binding lookup choose the binding for this layout, and the cast
    // relies on the view having come from it.
    return (EngHomeworkSubmitFragmentBinding)bind(component, view, R.layout.eng_homework_submit_fragment);
  }
}
