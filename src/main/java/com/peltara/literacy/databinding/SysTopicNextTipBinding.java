/*
 * Declares handles for the two id-bearing views of the sys_topic_next_tip layout, along with the
 * static factories for its binding. A subclass locates flNextLevel and tvTopicTip by id and passes
 * them to the protected constructor, which stores them in public final fields. inflate builds the
 * tree from R.layout.sys_topic_next_tip, and bind wraps one already built. The non-deprecated
 * overloads pass DataBindingUtil's default component.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class SysTopicNextTipBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flNextLevel;

  @NonNull
  public final IvyCustomFontTextView tvTopicTip;

  /**
   * Both views are set once here; _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected SysTopicNextTipBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flNextLevel, IvyCustomFontTextView tvTopicTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flNextLevel = flNextLevel;
    this.tvTopicTip = tvTopicTip;
  }

  @NonNull
  public static SysTopicNextTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true the new view joins root. Otherwise root, if present, only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SysTopicNextTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SysTopicNextTipBinding>inflateInternal(inflater, R.layout.sys_topic_next_tip, root, attachToRoot, component);
  }

  @NonNull
  public static SysTopicNextTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SysTopicNextTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the caller receives a detached root and must add it to a container.
    return ViewDataBinding.<SysTopicNextTipBinding>inflateInternal(inflater, R.layout.sys_topic_next_tip, null, false, component);
  }

  public static SysTopicNextTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SysTopicNextTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (SysTopicNextTipBinding)bind(component, view, R.layout.sys_topic_next_tip);
  }
}
