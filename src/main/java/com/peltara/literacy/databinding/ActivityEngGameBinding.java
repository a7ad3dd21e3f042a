/*
 * Declares the game screen's binding: public final references to its views and to two included
 * layouts' bindings, plus static factories that inflate the activity_eng_game layout or bind to an
 * already inflated one. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with the same layout id. The forms without a component argument supply DataBindingUtil's
 * default component.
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
import com.peltara.literacy.weex.widget.NestedScrollTCWebView;

public abstract class ActivityEngGameBinding extends ViewDataBinding {
  /**
   * Binding of an included layout rather than a plain view; the constructor registers it as
   * contained.
   */
  @NonNull
  public final EngLayoutFinishBinding EngLayoutFinish;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final ImageView ivAnnounceCover;

  @NonNull
  public final LinearLayout llAnnounce;

  @NonNull
  public final IvyCustomFontTextView tvLessonTitle;

  /**
   * Second included layout's binding, also registered as contained in the constructor.
   */
  @NonNull
  public final CustomGameWebReloadBinding vReload;

  @NonNull
  public final NestedScrollTCWebView wvWeex;

  /**
   * _localFieldCount sizes the superclass's table of observed fields and is chosen by the
   * subclass.
   */
  protected ActivityEngGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EngLayoutFinishBinding EngLayoutFinish, FrameLayout flWebView, ImageView ivAnnounceCover,
      LinearLayout llAnnounce, IvyCustomFontTextView tvLessonTitle,
      CustomGameWebReloadBinding vReload, NestedScrollTCWebView wvWeex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EngLayoutFinish = EngLayoutFinish;
    // Makes this binding the container of the included one, so the child's rebind requests pass
    // through this binding.
    setContainedBinding(this.EngLayoutFinish);
    this.flWebView = flWebView;
    this.ivAnnounceCover = ivAnnounceCover;
    this.llAnnounce = llAnnounce;
    this.tvLessonTitle = tvLessonTitle;
    this.vReload = vReload;
    setContainedBinding(this.vReload);
    this.wvWeex = wvWeex;
  }

  @NonNull
  public static ActivityEngGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEngGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and layout
    // attributes meant for a parent are not applied.
    return ViewDataBinding.<ActivityEngGameBinding>inflateInternal(inflater, R.layout.activity_eng_game, null, false, component);
  }

  @NonNull
  public static ActivityEngGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEngGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root during inflation.
    return ViewDataBinding.<ActivityEngGameBinding>inflateInternal(inflater, R.layout.activity_eng_game, root, attachToRoot, component);
  }

  public static ActivityEngGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEngGameBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_eng_game layout; the result is cast to this
    // type.
    return (ActivityEngGameBinding)bind(component, view, R.layout.activity_eng_game);
  }
}
