/*
 * Holds typed references to the seven views of the eng_oral_tip_layout layout and provides static
 * factories that inflate that layout or bind an existing view of it. A subclass supplies the
 * views, which include a FrameLayout, four ImageViews, an IvyGradientTextView and a LinearLayout.
 * The constructor stores them once in final fields after the base binding is set up. The inflate
 * and bind overloads without a component argument delegate to their component-taking forms with
 * DataBindingUtil's default component, and those forms name R.layout.eng_oral_tip_layout so the
 * library builds the matching subclass.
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
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

public abstract class EngOralTipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTipContent;

  @NonNull
  public final ImageView ivPlayAudio;

  @NonNull
  public final ImageView ivPlayRecord;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final IvyGradientTextView ivyStudy;

  @NonNull
  public final LinearLayout llStar;

  /**
   * Parameter order must match the casts the subclasses make from their bindings array, since each
   * argument lands in the field of the same name.
   */
  protected EngOralTipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flTipContent, ImageView ivPlayAudio, ImageView ivPlayRecord, ImageView ivStar2, ImageView ivStar3, IvyGradientTextView ivyStudy, LinearLayout llStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTipContent = flTipContent;
    this.ivPlayAudio = ivPlayAudio;
    this.ivPlayRecord = ivPlayRecord;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivyStudy = ivyStudy;
    this.llStar = llStar;
  }

  @NonNull
  public static EngOralTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root, and false only uses root for layout
    // parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngOralTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves which concrete binding to build from the layout id and returns it
    // already typed.
    return ViewDataBinding.<EngOralTipLayoutBinding>inflateInternal(inflater, R.layout.eng_oral_tip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EngOralTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngOralTipLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false means the returned root is not attached anywhere.
    return ViewDataBinding.<EngOralTipLayoutBinding>inflateInternal(inflater, R.layout.eng_oral_tip_layout, null, false, component);
  }

  public static EngOralTipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngOralTipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.eng_oral_tip_layout; the
    // library chooses the binding by that layout.
    return (EngOralTipLayoutBinding)bind(component, view, R.layout.eng_oral_tip_layout);
  }
}
