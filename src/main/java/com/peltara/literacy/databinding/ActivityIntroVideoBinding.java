/*
 * Typed handle for the activity_intro_video layout, holding eleven public final references to its
 * views, among them a player view, a WebView, and scroll and card containers. The constructor
 * stores each reference once, and ActivityIntroVideoBindingImpl locates the views and passes them
 * in the parameter order declared here. The static inflate and bind overloads either fill in
 * DataBindingUtil.getDefaultComponent() or take a component, then call inflateInternal or bind
 * with R.layout.activity_intro_video.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.scale.RatioLayout;
import com.peltara.literacy.R;
import com.peltara.literacy.module.video.MyPlayerView;
import com.tencent.smtt.sdk.WebView;

public abstract class ActivityIntroVideoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvIntro;

  @NonNull
  public final CardView cvSmallVideo;

  @NonNull
  public final IvyGradientFrameLayout flBackTop;

  @NonNull
  public final FrameLayout flFullScreenContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSmallVideoClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MyPlayerView mpvIntro;

  @NonNull
  public final RatioLayout rlIntro;

  @NonNull
  public final NestedScrollView svContent;

  /**
   * This WebView is the class imported from the com.tencent.smtt.sdk package, not
   * android.webkit.WebView, so its methods are that class's.
   */
  @NonNull
  public final WebView wvDetail;

  /**
   * The parameters follow the field order, not the slot order used by the subclass; the subclass
   * casts each slot into the matching position, so reordering here must be mirrored there.
   */
  protected ActivityIntroVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cvIntro, CardView cvSmallVideo, IvyGradientFrameLayout flBackTop, FrameLayout flFullScreenContent, ImageView ivBack, ImageView ivSmallVideoClose, LinearLayout llContent, MyPlayerView mpvIntro, RatioLayout rlIntro, NestedScrollView svContent, WebView wvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvIntro = cvIntro;
    this.cvSmallVideo = cvSmallVideo;
    this.flBackTop = flBackTop;
    this.flFullScreenContent = flFullScreenContent;
    this.ivBack = ivBack;
    this.ivSmallVideoClose = ivSmallVideoClose;
    this.llContent = llContent;
    this.mpvIntro = mpvIntro;
    this.rlIntro = rlIntro;
    this.svContent = svContent;
    this.wvDetail = wvDetail;
  }

  @NonNull
  public static ActivityIntroVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityIntroVideoBinding>inflateInternal(inflater, R.layout.activity_intro_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root unattached.
    return ViewDataBinding.<ActivityIntroVideoBinding>inflateInternal(inflater, R.layout.activity_intro_video, null, false, component);
  }

  public static ActivityIntroVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view with this layout id and casts the result to this type.
    return (ActivityIntroVideoBinding)bind(component, view, R.layout.activity_intro_video);
  }
}
