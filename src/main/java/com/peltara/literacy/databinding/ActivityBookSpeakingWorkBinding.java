/*
 * Exposes each view of the activity_book_speaking_work layout as a final field, so callers reach
 * the share card, star row, QR block, background list, header and centre content without looking
 * views up by id. Callers get an instance only through the static inflate and bind methods. These
 * hand off to ViewDataBinding, which returns a concrete subclass.
 * ActivityBookSpeakingWorkBindingImpl fills every field through the protected constructor from an
 * array of mapped views. The type declares no binding variables, so callers set all content on the
 * views directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

/**
 * Each field is final and assigned once in the constructor, so it stays valid for the life of the
 * binding. Adding a view here means adding a field, a constructor parameter and a matching array
 * slot in the subclass.
 */
public abstract class ActivityBookSpeakingWorkBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvShareUserPic;

  @NonNull
  public final FrameLayout flCenterContent;

  @NonNull
  public final FrameLayout flShareContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final IvyRoundedImageView ivContentPic;

  @NonNull
  public final ImageView ivController;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrPic;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final IvyRoundedImageView ivUserPic;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWorkBack;

  @NonNull
  public final IvyGradientLinearLayout ivyContent;

  @NonNull
  public final ImageView ivyContentCover;

  @NonNull
  public final LinearLayout llQrContent;

  @NonNull
  public final LinearLayout llShareContent;

  /**
   * Row that holds ivStar1 to ivStar3; the subclass maps it to slot 9 and the three stars to slots
   * 10, 11 and 12.
   */
  @NonNull
  public final LinearLayout llShareStar;

  @NonNull
  public final UnTouchRecyclerView recyclerBackground;

  @NonNull
  public final IvyRoundedImageView rivShare;

  @NonNull
  public final IvyRoundedImageView rivShareUserPic;

  @NonNull
  public final IvyCustomFontTextView tvContent;

  @NonNull
  public final IvyCustomFontTextView tvQr;

  @NonNull
  public final IvyCustomFontTextView tvShareContent;

  @NonNull
  public final IvyCustomFontTextView tvShareUserName;

  @NonNull
  public final IvyCustomFontTextView tvUpdateTime;

  @NonNull
  public final IvyCustomFontTextView tvUserName;

  @NonNull
  public final IvyGradientView vContentMask;

  @NonNull
  public final IvyGradientView vMask;

  /**
   * Parameters follow alphabetical field order, not layout order, and the subclass must pass its
   * array slots in exactly this sequence. A slot handed to the wrong parameter of the same type,
   * such as one ImageView for another, still compiles but binds the wrong view.
   */
  protected ActivityBookSpeakingWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvShareUserPic, FrameLayout flCenterContent, FrameLayout flShareContent,
      ImageView ivBack, ImageView ivCircle, IvyRoundedImageView ivContentPic,
      ImageView ivController, ImageView ivLogo, ImageView ivQrPic, ImageView ivStar1,
      ImageView ivStar2, ImageView ivStar3, IvyRoundedImageView ivUserPic, ImageView ivWechat,
      ImageView ivWorkBack, IvyGradientLinearLayout ivyContent, ImageView ivyContentCover,
      LinearLayout llQrContent, LinearLayout llShareContent, LinearLayout llShareStar,
      UnTouchRecyclerView recyclerBackground, IvyRoundedImageView rivShare,
      IvyRoundedImageView rivShareUserPic, IvyCustomFontTextView tvContent,
      IvyCustomFontTextView tvQr, IvyCustomFontTextView tvShareContent,
      IvyCustomFontTextView tvShareUserName, IvyCustomFontTextView tvUpdateTime,
      IvyCustomFontTextView tvUserName, IvyGradientView vContentMask, IvyGradientView vMask) {
    // _localFieldCount sizes the library's table of observed fields; the subclass passes 0 because
    // this binding observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvShareUserPic = cvShareUserPic;
    this.flCenterContent = flCenterContent;
    this.flShareContent = flShareContent;
    this.ivBack = ivBack;
    this.ivCircle = ivCircle;
    this.ivContentPic = ivContentPic;
    this.ivController = ivController;
    this.ivLogo = ivLogo;
    this.ivQrPic = ivQrPic;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivUserPic = ivUserPic;
    this.ivWechat = ivWechat;
    this.ivWorkBack = ivWorkBack;
    this.ivyContent = ivyContent;
    this.ivyContentCover = ivyContentCover;
    this.llQrContent = llQrContent;
    this.llShareContent = llShareContent;
    this.llShareStar = llShareStar;
    this.recyclerBackground = recyclerBackground;
    this.rivShare = rivShare;
    this.rivShareUserPic = rivShareUserPic;
    this.tvContent = tvContent;
    this.tvQr = tvQr;
    this.tvShareContent = tvShareContent;
    this.tvShareUserName = tvShareUserName;
    this.tvUpdateTime = tvUpdateTime;
    this.tvUserName = tvUserName;
    this.vContentMask = vContentMask;
    this.vMask = vMask;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated tree is added to root;
   * with false, root only supplies layout params.
   */
  @NonNull
  public static ActivityBookSpeakingWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that supply their own component. inflateInternal inflates
   * R.layout.activity_book_speaking_work and returns the binding the library creates for its root.
   */
  @Deprecated
  @NonNull
  public static ActivityBookSpeakingWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBookSpeakingWorkBinding>inflateInternal(inflater, R.layout.activity_book_speaking_work, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned getRoot() to a
   * window or container itself.
   */
  @NonNull
  public static ActivityBookSpeakingWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookSpeakingWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBookSpeakingWorkBinding>inflateInternal(inflater, R.layout.activity_book_speaking_work, null, false, component);
  }

  /**
   * Binds a tree that is already inflated. The view should be the root of
   * activity_book_speaking_work, because the lookup is keyed by that layout id.
   */
  public static ActivityBookSpeakingWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookSpeakingWorkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library lookup is made for this layout's id, which yields a
    // binding of this type.
    return (ActivityBookSpeakingWorkBinding)bind(component, view, R.layout.activity_book_speaking_work);
  }
}
