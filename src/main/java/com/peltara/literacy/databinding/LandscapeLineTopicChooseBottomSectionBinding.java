/*
 * Binds the landscape_line_topic_choose_bottom_section layout, which exposes no view fields, so
 * callers get only the root view and the ViewDataBinding lifecycle. Instances come from the
 * inflate overloads or from bind on an existing root, all ending in ViewDataBinding with
 * R.layout.landscape_line_topic_choose_bottom_section. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.literacy.R;

public abstract class LandscapeLineTopicChooseBottomSectionBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since this binding has no views with ids to expose.
   */
  protected LandscapeLineTopicChooseBottomSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LandscapeLineTopicChooseBottomSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the result to root. A null root inflates it with no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeLineTopicChooseBottomSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LandscapeLineTopicChooseBottomSectionBinding>inflateInternal(inflater, R.layout.landscape_line_topic_choose_bottom_section, root, attachToRoot, component);
  }

  @NonNull
  public static LandscapeLineTopicChooseBottomSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LandscapeLineTopicChooseBottomSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent is given and nothing is attached.
    return ViewDataBinding.<LandscapeLineTopicChooseBottomSectionBinding>inflateInternal(inflater, R.layout.landscape_line_topic_choose_bottom_section, null, false, component);
  }

  public static LandscapeLineTopicChooseBottomSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandscapeLineTopicChooseBottomSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of the bottom-section layout, or the cast fails.
    return (LandscapeLineTopicChooseBottomSectionBinding)bind(component, view, R.layout.landscape_line_topic_choose_bottom_section);
  }
}
