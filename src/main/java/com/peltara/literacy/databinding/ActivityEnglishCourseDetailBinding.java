/*
 * Exposes the views of the activity_english_course_detail layout as typed final fields, plus a
 * nested HeaderLessonBinding for an included header layout, and offers static factories to inflate
 * or bind that layout. The factory overloads without a component pass the default component to
 * their counterparts, which hand the layout id to the ViewDataBinding base methods that create the
 * concrete subclass. The constructor stores the located views and registers the header binding as
 * contained, so the base class links its lifecycle and rebinding to this one. Subclasses must
 * locate every view, including the included header's binding, before calling it.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.peltara.library.uilibs.widget.gradient.GradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.widget.NestedScrollWebView;

public abstract class ActivityEnglishCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout englishCourseAppBar;

  @NonNull
  public final CoordinatorLayout englishCourseCordinator;

  /**
   * A nested binding rather than a view, so its own views are reached through its fields and its
   * bindings run as part of this binding's pass.
   */
  @NonNull
  public final HeaderLessonBinding englishCourseHeader;

  @NonNull
  public final Toolbar englishCourseToolBar;

  @NonNull
  public final IvyGradientTextView gtvGroupAlonePurchase;

  @NonNull
  public final IvyGradientTextView gtvGroupCommunityPurchase;

  @NonNull
  public final IvyGradientTextView gtvPurchaseSuccess;

  /**
   * Held as a plain View, so only View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View ivEnglishCourseToolbarBackground;

  @NonNull
  public final ImageView ivEnglishLessonBack;

  @NonNull
  public final GradientLinearLayout ivEnglishLessonBottom;

  @NonNull
  public final ImageView ivEnglishLessonShare;

  @NonNull
  public final LinearLayout liCoursePurchase;

  @NonNull
  public final LinearLayout liCoursePurchaseSuccess;

  @NonNull
  public final IvyCustomFontTextView originalPayAmount;

  @NonNull
  public final IvyCustomFontTextView payAmount;

  @NonNull
  public final IvyGradientTextView stopSale;

  @NonNull
  public final IvyCustomFontTextView tvEnglishLessonTitle;

  @NonNull
  public final LinearLayout vAudition;

  @NonNull
  public final NestedScrollWebView wvEnglishCourseIntro;

  /**
   * The parameter order is fixed; the subclass passes its slots in exactly this order, so
   * reordering parameters means reordering the subclass's casts. _localFieldCount counts the
   * observed sources, which here is the header binding.
   */
  protected ActivityEnglishCourseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout englishCourseAppBar, CoordinatorLayout englishCourseCordinator,
      HeaderLessonBinding englishCourseHeader, Toolbar englishCourseToolBar,
      IvyGradientTextView gtvGroupAlonePurchase, IvyGradientTextView gtvGroupCommunityPurchase,
      IvyGradientTextView gtvPurchaseSuccess, View ivEnglishCourseToolbarBackground,
      ImageView ivEnglishLessonBack, GradientLinearLayout ivEnglishLessonBottom,
      ImageView ivEnglishLessonShare, LinearLayout liCoursePurchase, LinearLayout liCoursePurchaseSuccess,
      IvyCustomFontTextView originalPayAmount, IvyCustomFontTextView payAmount,
      IvyGradientTextView stopSale, IvyCustomFontTextView tvEnglishLessonTitle,
      LinearLayout vAudition, NestedScrollWebView wvEnglishCourseIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.englishCourseAppBar = englishCourseAppBar;
    this.englishCourseCordinator = englishCourseCordinator;
    this.englishCourseHeader = englishCourseHeader;
    // Registering the header as contained attaches it to this parent binding. Without this, the
    // header's pending work would not be tied to this binding's rebinding.
    setContainedBinding(this.englishCourseHeader);
    this.englishCourseToolBar = englishCourseToolBar;
    this.gtvGroupAlonePurchase = gtvGroupAlonePurchase;
    this.gtvGroupCommunityPurchase = gtvGroupCommunityPurchase;
    this.gtvPurchaseSuccess = gtvPurchaseSuccess;
    this.ivEnglishCourseToolbarBackground = ivEnglishCourseToolbarBackground;
    this.ivEnglishLessonBack = ivEnglishLessonBack;
    this.ivEnglishLessonBottom = ivEnglishLessonBottom;
    this.ivEnglishLessonShare = ivEnglishLessonShare;
    this.liCoursePurchase = liCoursePurchase;
    this.liCoursePurchaseSuccess = liCoursePurchaseSuccess;
    this.originalPayAmount = originalPayAmount;
    this.payAmount = payAmount;
    this.stopSale = stopSale;
    this.tvEnglishLessonTitle = tvEnglishLessonTitle;
    this.vAudition = vAudition;
    this.wvEnglishCourseIntro = wvEnglishCourseIntro;
  }

  @NonNull
  public static ActivityEnglishCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers without a registered one still get a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_english_course_detail, root, attachToRoot, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ActivityEnglishCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the returned root is
    // not added to it.
    return ViewDataBinding.<ActivityEnglishCourseDetailBinding>inflateInternal(inflater, R.layout.activity_english_course_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnglishCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to place the root view, for example
    // with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_english_course_detail, null, false, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ActivityEnglishCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false so the inflated tree stays unattached, matching the single-argument
    // overload.
    return ViewDataBinding.<ActivityEnglishCourseDetailBinding>inflateInternal(inflater, R.layout.activity_english_course_detail, null, false, component);
  }

  public static ActivityEnglishCourseDetailBinding bind(@NonNull View view) {
    // Intended for a view that is the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static ActivityEnglishCourseDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which concrete subclass is returned, and the result is cast to this
    // type.
    return (ActivityEnglishCourseDetailBinding)bind(component, view, R.layout.activity_english_course_detail);
  }
}
