/*
 * Exposes the views of the eng_video layout, together with a nested binding for an included
 * layout, and offers the usual inflate and bind factories. The EngLayoutNext field is itself a
 * binding, not a view. The constructor registers it as contained, so updates to the included
 * layout go through this binding. The other eight fields are plain views, among them a
 * MyPlayerView and three IvyCustomFontTextViews. The short factory overloads add DataBindingUtil's
 * default component and defer to the forms that name R.layout.eng_video.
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
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.module.video.MyPlayerView;

public abstract class EngVideoBinding extends ViewDataBinding {
  /**
   * Gives access to the included layout's own views through its binding; it is assigned once and
   * linked to this binding in the constructor.
   */
  @NonNull
  public final EngLayoutNextBinding EngLayoutNext;

  @NonNull
  public final FrameLayout flProgressTip;

  @NonNull
  public final ImageView ivVideoLock;

  @NonNull
  public final LinearLayout llAnnounce;

  @NonNull
  public final MyPlayerView playerView;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final IvyCustomFontTextView tvCurTimeTp;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  @NonNull
  public final IvyCustomFontTextView tvWholeDurationTip;

  /**
   * _localFieldCount comes from the subclass and counts the included binding as an observed field;
   * the parameter order matches the slots the subclass casts.
   */
  protected EngVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, EngLayoutNextBinding EngLayoutNext, FrameLayout flProgressTip, ImageView ivVideoLock, LinearLayout llAnnounce, MyPlayerView playerView, ImageView titleBarBack, IvyCustomFontTextView tvCurTimeTp, IvyCustomFontTextView tvLessonTitle, IvyCustomFontTextView tvWholeDurationTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EngLayoutNext = EngLayoutNext;
    // Makes this binding the container of the included one, so a rebind requested by EngLayoutNext
    // is routed through this binding instead of running alone.
    setContainedBinding(this.EngLayoutNext);
    this.flProgressTip = flProgressTip;
    this.ivVideoLock = ivVideoLock;
    this.llAnnounce = llAnnounce;
    this.playerView = playerView;
    this.titleBarBack = titleBarBack;
    this.tvCurTimeTp = tvCurTimeTp;
    this.tvLessonTitle = tvLessonTitle;
    this.tvWholeDurationTip = tvWholeDurationTip;
  }

  @NonNull
  public static EngVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for R.layout.eng_video; the included layout's binding is created as part
    // of the same call.
    return ViewDataBinding.<EngVideoBinding>inflateInternal(inflater, R.layout.eng_video, root, attachToRoot, component);
  }

  @NonNull
  public static EngVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EngVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree because the parent is null and attachToRoot is false.
    return ViewDataBinding.<EngVideoBinding>inflateInternal(inflater, R.layout.eng_video, null, false, component);
  }

  public static EngVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EngVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from R.layout.eng_video, since the library picks the binding
    // class from that layout id before the cast.
    return (EngVideoBinding)bind(component, view, R.layout.eng_video);
  }
}
