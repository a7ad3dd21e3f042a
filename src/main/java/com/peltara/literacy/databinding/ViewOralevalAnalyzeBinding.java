/*
 * Gives typed access to the views of R.layout.view_oraleval_analyze: a score text, plus a
 * LinearLayout, an evaluation text and a progress view for each of Accuracy, Complete and Fluency.
 * Static inflate overloads create that layout, and bind wraps an already inflated tree. Each one
 * ends in ViewDataBinding.inflateInternal or bind with this layout id, with the component
 * defaulting to DataBindingUtil.getDefaultComponent(). A concrete subclass maps the tree and
 * passes the ten views to the protected constructor, which stores them in final fields.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.module.school.eng.ui.ProgressCompletationView;

public abstract class ViewOralevalAnalyzeBinding extends ViewDataBinding {
  /**
   * The ll, tv...Evaluation and v fields come in three matching sets keyed by Accuracy, Complete
   * and Fluency.
   */
  @NonNull
  public final LinearLayout llAccuracy;

  @NonNull
  public final LinearLayout llComplete;

  @NonNull
  public final LinearLayout llFluency;

  @NonNull
  public final IvyCustomFontTextView tvAccuracyEvaluation;

  @NonNull
  public final IvyCustomFontTextView tvCompleteEvaluation;

  @NonNull
  public final IvyCustomFontTextView tvFluencyEvaluation;

  @NonNull
  public final IvyGradientTextView tvScore;

  @NonNull
  public final ProgressCompletationView vAccuracy;

  @NonNull
  public final ProgressCompletationView vComplete;

  @NonNull
  public final ProgressCompletationView vFluency;

  /**
   * The ten views arrive in field-declaration order. The LinearLayouts, the evaluation texts and
   * the progress views each share a type within their group, so the compiler does not catch a swap
   * inside a group.
   */
  protected ViewOralevalAnalyzeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAccuracy, LinearLayout llComplete, LinearLayout llFluency,
      IvyCustomFontTextView tvAccuracyEvaluation, IvyCustomFontTextView tvCompleteEvaluation,
      IvyCustomFontTextView tvFluencyEvaluation, IvyGradientTextView tvScore,
      ProgressCompletationView vAccuracy, ProgressCompletationView vComplete,
      ProgressCompletationView vFluency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAccuracy = llAccuracy;
    this.llComplete = llComplete;
    this.llFluency = llFluency;
    this.tvAccuracyEvaluation = tvAccuracyEvaluation;
    this.tvCompleteEvaluation = tvCompleteEvaluation;
    this.tvFluencyEvaluation = tvFluencyEvaluation;
    this.tvScore = tvScore;
    this.vAccuracy = vAccuracy;
    this.vComplete = vComplete;
    this.vFluency = vFluency;
  }

  @NonNull
  public static ViewOralevalAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns a binding whose views are already assigned; the root is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOralevalAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewOralevalAnalyzeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_oraleval_analyze, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOralevalAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewOralevalAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not shown until it is added to a container.
    return (ViewOralevalAnalyzeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_oraleval_analyze, null, false, component);
  }

  public static ViewOralevalAnalyzeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOralevalAnalyzeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_oraleval_analyze inflation for the cast to hold.
    return (ViewOralevalAnalyzeBinding)bind(component, view, R.layout.view_oraleval_analyze);
  }
}
