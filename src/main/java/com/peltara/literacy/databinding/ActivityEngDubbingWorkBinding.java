/*
 * Holds final references to the nineteen views of activity_eng_dubbing_work and the static entry
 * points that inflate that layout or attach to an existing tree of it. Among them are a
 * MyPlayerView from the app's video module, an UnTouchRecyclerView, four IvyCustomFontTextView
 * labels, rounded and plain image views, two IvyGradientView masks, and FrameLayout and
 * LinearLayout containers. Each inflate or bind call ends in ViewDataBinding with
 * R.layout.activity_eng_dubbing_work. A concrete subclass then fills every field once through the
 * protected constructor. Every field is marked @NonNull, so callers are not expected to null-check
 * them.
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

import com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.module.video.MyPlayerView;

public abstract class ActivityEngDubbingWorkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flShareContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivController;

  @NonNull
  public final ImageView ivShareBackPic;

  @NonNull
  public final ImageView ivShareQrPic;

  @NonNull
  public final IvyRoundedImageView ivUserPic;

  @NonNull
  public final IvyRoundedImageView ivUserSharePic;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Typed as IvyGradientFrameLayout, a container, rather than an image view.
   */
  @NonNull
  public final IvyGradientFrameLayout ivyContent;

  @NonNull
  public final LinearLayout llQrShareContent;

  @NonNull
  public final UnTouchRecyclerView recyclerBackground;

  @NonNull
  public final IvyCustomFontTextView tvUpdateTime;

  @NonNull
  public final IvyCustomFontTextView tvUserName;

  @NonNull
  public final IvyCustomFontTextView tvUserShareName;

  @NonNull
  public final IvyCustomFontTextView tvUserShareTip;

  @NonNull
  public final IvyGradientView vContentMask;

  @NonNull
  public final IvyGradientView vMask;

  /**
   * The only field whose type comes from the app's own module package rather than the platform or
   * the uilibs library.
   */
  @NonNull
  public final MyPlayerView videoContent;

  /**
   * Subclasses pass views by position. Many neighbours share a type, such as the six plain
   * ImageViews and the four IvyCustomFontTextViews, so a swapped argument still compiles but
   * misassigns fields.
   */
  protected ActivityEngDubbingWorkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flShareContent, ImageView ivBack, ImageView ivCircle,
      ImageView ivController, ImageView ivShareBackPic, ImageView ivShareQrPic,
      IvyRoundedImageView ivUserPic, IvyRoundedImageView ivUserSharePic, ImageView ivWechat,
      IvyGradientFrameLayout ivyContent, LinearLayout llQrShareContent,
      UnTouchRecyclerView recyclerBackground, IvyCustomFontTextView tvUpdateTime,
      IvyCustomFontTextView tvUserName, IvyCustomFontTextView tvUserShareName,
      IvyCustomFontTextView tvUserShareTip, IvyGradientView vContentMask, IvyGradientView vMask,
      MyPlayerView videoContent) {
    // _localFieldCount sizes the library's table of observed fields before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flShareContent = flShareContent;
    this.ivBack = ivBack;
    this.ivCircle = ivCircle;
    this.ivController = ivController;
    this.ivShareBackPic = ivShareBackPic;
    this.ivShareQrPic = ivShareQrPic;
    this.ivUserPic = ivUserPic;
    this.ivUserSharePic = ivUserSharePic;
    this.ivWechat = ivWechat;
    this.ivyContent = ivyContent;
    this.llQrShareContent = llQrShareContent;
    this.recyclerBackground = recyclerBackground;
    this.tvUpdateTime = tvUpdateTime;
    this.tvUserName = tvUserName;
    this.tvUserShareName = tvUserShareName;
    this.tvUserShareTip = tvUserShareTip;
    this.vContentMask = vContentMask;
    this.vMask = vMask;
    this.videoContent = videoContent;
  }

  /**
   * Supplies the default binding component. The parent provides layout params and, when
   * attachToRoot is true, receives the inflated tree.
   */
  @NonNull
  public static ActivityEngDubbingWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityEngDubbingWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties every inflate overload to activity_eng_dubbing_work.
    return ViewDataBinding.<ActivityEngDubbingWorkBinding>inflateInternal(inflater, R.layout.activity_eng_dubbing_work, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEngDubbingWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityEngDubbingWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityEngDubbingWorkBinding>inflateInternal(inflater, R.layout.activity_eng_dubbing_work, null, false, component);
  }

  public static ActivityEngDubbingWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityEngDubbingWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The library matches the view to this layout by its tag, and the cast relies on that match.
    return (ActivityEngDubbingWorkBinding)bind(component, view, R.layout.activity_eng_dubbing_work);
  }
}
