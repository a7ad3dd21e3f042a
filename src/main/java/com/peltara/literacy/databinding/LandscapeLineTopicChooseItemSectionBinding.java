/*
 * Gives typed access to six views of the landscape_line_topic_choose_item_section layout: a
 * listener image, two navigation images, a gradient navigation label and plain left and right
 * navigation views. Callers inflate the layout or bind an existing root, and every overload ends
 * in ViewDataBinding with R.layout.landscape_line_topic_choose_item_section, which builds the
 * concrete subclass and passes the views into the protected constructor. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

public abstract class LandscapeLineTopicChooseItemSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivListener;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivNavigationPos;

  @NonNull
  public final IvyGradientTextView tvNavigation;

  /**
   * Typed as plain View, so callers get only View methods on viewNavigationLeft and
   * viewNavigationRight unless they cast.
   */
  @NonNull
  public final View viewNavigationLeft;

  @NonNull
  public final View viewNavigationRight;

  /**
   * Each of the six fields is final and assigned only here, so the references are fixed for the
   * binding's lifetime. Argument order must match the slot order the subclass uses when it casts.
   */
  protected LandscapeLineTopicChooseItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivListener, ImageView ivNavigation, ImageView ivNavigationPos, IvyGradientTextView tvNavigation, View viewNavigationLeft, View viewNavigationRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivListener = ivListener;
    this.ivNavigation = ivNavigation;
    this.ivNavigationPos = ivNavigationPos;
    this.tvNavigation = tvNavigation;
    this.viewNavigationLeft = viewNavigationLeft;
    this.viewNavigationRight = viewNavigationRight;
  }

  @NonNull
  public static LandscapeLineTopicChooseItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root. With a null root it has no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeLineTopicChooseItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded unchanged, and this layout id decides which binding class is
    // built.
    return ViewDataBinding.<LandscapeLineTopicChooseItemSectionBinding>inflateInternal(inflater, R.layout.landscape_line_topic_choose_item_section, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeLineTopicChooseItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeLineTopicChooseItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the returned root is detached and gets no parent layout params.
    return ViewDataBinding.<LandscapeLineTopicChooseItemSectionBinding>inflateInternal(inflater, R.layout.landscape_line_topic_choose_item_section, null, false, component);
  }

  public static LandscapeLineTopicChooseItemSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeLineTopicChooseItemSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of landscape_line_topic_choose_item_section.
    return (LandscapeLineTopicChooseItemSectionBinding)bind(component, view, R.layout.landscape_line_topic_choose_item_section);
  }
}
