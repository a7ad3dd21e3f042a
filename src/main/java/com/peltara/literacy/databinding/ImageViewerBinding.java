/*
 * Provides typed access to pager, tvPagerIndicator and vPagerIndicator in the image_viewer layout,
 * along with factories that inflate that layout or bind an existing view. The inflate overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones, and
 * those call ViewDataBinding.inflateInternal with R.layout.image_viewer. bind does the same
 * through ViewDataBinding.bind and casts the result. A concrete subclass looks up the views and
 * passes them to the constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.peltara.library.uilibs.widget.indicator.PagerIndicator;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ImageViewerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final IvyCustomFontTextView tvPagerIndicator;

  @NonNull
  public final PagerIndicator vPagerIndicator;

  /**
   * The three views differ in type, so the order of the arguments is checked by the compiler; the
   * fields are final and assigned once, after super.
   */
  protected ImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager pager, IvyCustomFontTextView tvPagerIndicator, PagerIndicator vPagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tvPagerIndicator = tvPagerIndicator;
    this.vPagerIndicator = vPagerIndicator;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root; with false, a non-null root only lends
    // layout parameters.
    return ViewDataBinding.<ImageViewerBinding>inflateInternal(inflater, R.layout.image_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no layout parameters taken
    // from a container.
    return ViewDataBinding.<ImageViewerBinding>inflateInternal(inflater, R.layout.image_viewer, null, false, component);
  }

  public static ImageViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from image_viewer, because the library chooses the
    // binding class by layout.
    return (ImageViewerBinding)bind(component, view, R.layout.image_viewer);
  }
}
