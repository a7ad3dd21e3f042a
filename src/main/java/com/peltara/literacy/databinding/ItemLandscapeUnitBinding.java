/*
 * Gives typed access to the views of the item_landscape_unit layout, through eleven final view
 * fields that the constructor fills once. Static inflate and bind factories either inflate that
 * layout or attach to a view already inflated from it. Each factory without a component argument
 * passes DataBindingUtil's default component to its deprecated twin, which calls the
 * ViewDataBinding base with R.layout.item_landscape_unit. Subclasses find the views and hand them
 * in.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.image.IvyRoundedImageView;
import com.peltara.literacy.R;

public abstract class ItemLandscapeUnitBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clUnit;

  @NonNull
  public final IvyRoundedImageView ivCover;

  @NonNull
  public final ImageView ivStateTypeOne;

  @NonNull
  public final ImageView ivStateTypeTwo;

  @NonNull
  public final IvyGradientView ivUnitUpdate;

  @NonNull
  public final TextView tvUnitTitle;

  @NonNull
  public final IvyGradientView viewLeftDotOne;

  @NonNull
  public final IvyGradientView viewLeftDotTwo;

  @NonNull
  public final IvyGradientView viewRightDotOne;

  @NonNull
  public final IvyGradientView viewRightDotTwo;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores each view;
   * nothing here looks a view up again later.
   */
  protected ItemLandscapeUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ConstraintLayout clUnit, IvyRoundedImageView ivCover,
      ImageView ivStateTypeOne, ImageView ivStateTypeTwo, IvyGradientView ivUnitUpdate,
      TextView tvUnitTitle, IvyGradientView viewLeftDotOne, IvyGradientView viewLeftDotTwo,
      IvyGradientView viewRightDotOne, IvyGradientView viewRightDotTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clUnit = clUnit;
    this.ivCover = ivCover;
    this.ivStateTypeOne = ivStateTypeOne;
    this.ivStateTypeTwo = ivStateTypeTwo;
    this.ivUnitUpdate = ivUnitUpdate;
    this.tvUnitTitle = tvUnitTitle;
    this.viewLeftDotOne = viewLeftDotOne;
    this.viewLeftDotTwo = viewLeftDotTwo;
    this.viewRightDotOne = viewRightDotOne;
    this.viewRightDotTwo = viewRightDotTwo;
  }

  /**
   * The layout is inflated against root so its layout params resolve, but it is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static ItemLandscapeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLandscapeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout id and returns the binding made for it; the cast only
    // narrows the type.
    return (ItemLandscapeUnitBinding)ViewDataBinding.<ItemLandscapeUnitBinding>inflateInternal(inflater, R.layout.item_landscape_unit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLandscapeUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view comes back detached, so the caller must add getRoot() to a
    // parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLandscapeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemLandscapeUnitBinding)ViewDataBinding.<ItemLandscapeUnitBinding>inflateInternal(inflater, R.layout.item_landscape_unit, null, false, bindingComponent);
  }

  public static ItemLandscapeUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLandscapeUnitBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id passed here tells the base which binding to build, so the view must come from
    // item_landscape_unit or the cast fails.
    return (ItemLandscapeUnitBinding)bind(bindingComponent, view, R.layout.item_landscape_unit);
  }
}
