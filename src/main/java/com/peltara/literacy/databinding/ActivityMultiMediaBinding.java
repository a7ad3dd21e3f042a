/*
 * Declares the typed view fields and entry points for the activity_multi_media layout. Its
 * protected constructor stores six child views as final public fields that concrete subclasses
 * supply once: a back icon, a gradient layout, two LinearLayouts, a RecyclerView and a title text
 * view. The static inflate and bind overloads all resolve to ViewDataBinding with that layout id,
 * using DataBindingUtil's default component when the caller passes none.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityMultiMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IvyGradientLinearLayout ivyNext;

  @NonNull
  public final LinearLayout llAnnounce;

  @NonNull
  public final LinearLayout llRichText;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  /**
   * Subclasses must pass views in this order; llAnnounce and llRichText share a type, so swapping
   * them would compile but mix the two up.
   */
  protected ActivityMultiMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, IvyGradientLinearLayout ivyNext, LinearLayout llAnnounce, LinearLayout llRichText, RecyclerView rvContent, IvyCustomFontTextView tvLessonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivyNext = ivyNext;
    this.llAnnounce = llAnnounce;
    this.llRichText = llRichText;
    this.rvContent = rvContent;
    this.tvLessonTitle = tvLessonTitle;
  }

  @NonNull
  public static ActivityMultiMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: true with a non-null root adds the new view
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMultiMediaBinding>inflateInternal(inflater, R.layout.activity_multi_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMultiMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ViewDataBinding.<ActivityMultiMediaBinding>inflateInternal(inflater, R.layout.activity_multi_media, null, false, component);
  }

  public static ActivityMultiMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_multi_media, since the layout id
    // selects the binding that is built.
    return (ActivityMultiMediaBinding)bind(component, view, R.layout.activity_multi_media);
  }
}
