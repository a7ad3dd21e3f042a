/*
 * Exposes the twenty-four id-bearing views of the header_lesson layout as final, non-null fields,
 * set once by the constructor that a subclass calls. The static inflate overloads create a new
 * view tree from that layout, and bind wraps one that already exists. Forms without a component
 * supply DataBindingUtil's default and forward to the deprecated forms that accept one. Callers
 * read the fields directly, with no binding variables involved.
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

import com.peltara.library.uilibs.widget.countdown.third.CustomCountView;
import com.peltara.library.uilibs.widget.gradient.GradientTextView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

/**
 * The class is abstract because locating views and tracking changes are left to a subclass; this
 * type holds only the field references.
 */
public abstract class HeaderLessonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityContent;

  @NonNull
  public final IvyCustomFontTextView courseDisaccount;

  @NonNull
  public final IvyGradientTextView courseDiscountLabel;

  @NonNull
  public final IvyCustomFontTextView courseOriginalPrice;

  @NonNull
  public final GradientTextView courseSellInfo;

  @NonNull
  public final CustomCountView cvCountdownBtn;

  @NonNull
  public final IvyCustomFontTextView groupShoppingListAmount;

  @NonNull
  public final ImageView ivCouponMore;

  @NonNull
  public final ImageView ivLessonCover;

  @NonNull
  public final LinearLayout llActivitiesContent;

  @NonNull
  public final LinearLayout llActivitiesHeader;

  @NonNull
  public final LinearLayout llActivityBackground;

  @NonNull
  public final LinearLayout llCouponEntrance;

  @NonNull
  public final LinearLayout llGroupList;

  @NonNull
  public final LinearLayout llGroupShopping;

  @NonNull
  public final IvyCustomFontTextView remainAmount;

  /**
   * Declared as a plain RecyclerView, while rvGroupList has the UnTouchRecyclerView type, so only
   * the latter exposes that subclass's methods without a cast.
   */
  @NonNull
  public final RecyclerView rvCouponEntrance;

  @NonNull
  public final UnTouchRecyclerView rvGroupList;

  @NonNull
  public final IvyCustomFontTextView tvCountviewBackground;

  @NonNull
  public final IvyCustomFontTextView tvGroupRule;

  @NonNull
  public final IvyCustomFontTextView tvGroupShoppingList;

  @NonNull
  public final IvyCustomFontTextView tvLessonContentInfo;

  @NonNull
  public final IvyCustomFontTextView tvLessonContentTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vGradientTop;

  /**
   * Parameters follow the alphabetical order of the field names rather than layout order, so a
   * subclass must pass each view in this exact position. vGradientTop comes last even though the
   * subclass finds it in slot 1.
   */
  protected HeaderLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityContent, IvyCustomFontTextView courseDisaccount,
      IvyGradientTextView courseDiscountLabel, IvyCustomFontTextView courseOriginalPrice,
      GradientTextView courseSellInfo, CustomCountView cvCountdownBtn,
      IvyCustomFontTextView groupShoppingListAmount, ImageView ivCouponMore, ImageView ivLessonCover,
      LinearLayout llActivitiesContent, LinearLayout llActivitiesHeader,
      LinearLayout llActivityBackground, LinearLayout llCouponEntrance, LinearLayout llGroupList,
      LinearLayout llGroupShopping, IvyCustomFontTextView remainAmount,
      RecyclerView rvCouponEntrance, UnTouchRecyclerView rvGroupList,
      IvyCustomFontTextView tvCountviewBackground, IvyCustomFontTextView tvGroupRule,
      IvyCustomFontTextView tvGroupShoppingList, IvyCustomFontTextView tvLessonContentInfo,
      IvyCustomFontTextView tvLessonContentTitle, View vGradientTop) {
    // The base class is set up first; each view is then stored once and never reassigned, since
    // every field is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContent = activityContent;
    this.courseDisaccount = courseDisaccount;
    this.courseDiscountLabel = courseDiscountLabel;
    this.courseOriginalPrice = courseOriginalPrice;
    this.courseSellInfo = courseSellInfo;
    this.cvCountdownBtn = cvCountdownBtn;
    this.groupShoppingListAmount = groupShoppingListAmount;
    this.ivCouponMore = ivCouponMore;
    this.ivLessonCover = ivLessonCover;
    this.llActivitiesContent = llActivitiesContent;
    this.llActivitiesHeader = llActivitiesHeader;
    this.llActivityBackground = llActivityBackground;
    this.llCouponEntrance = llCouponEntrance;
    this.llGroupList = llGroupList;
    this.llGroupShopping = llGroupShopping;
    this.remainAmount = remainAmount;
    this.rvCouponEntrance = rvCouponEntrance;
    this.rvGroupList = rvGroupList;
    this.tvCountviewBackground = tvCountviewBackground;
    this.tvGroupRule = tvGroupRule;
    this.tvGroupShoppingList = tvGroupShoppingList;
    this.tvLessonContentInfo = tvLessonContentInfo;
    this.tvLessonContentTitle = tvLessonContentTitle;
    this.vGradientTop = vGradientTop;
  }

  @NonNull
  public static HeaderLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the new
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderLessonBinding>inflateInternal(inflater, R.layout.header_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and takes no layout parameters from a
    // container.
    return ViewDataBinding.<HeaderLessonBinding>inflateInternal(inflater, R.layout.header_lesson, null, false, component);
  }

  public static HeaderLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of header_lesson rather than of another layout.
    return (HeaderLessonBinding)bind(component, view, R.layout.header_lesson);
  }
}
