/*
 * Gives typed, final handles to four views of the activity_news_setting layout and the static
 * entry points that create them. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_news_setting, and bind wraps a view that is already inflated. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent(). A subclass
 * finds the views and passes them to the protected constructor, which stores them once.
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
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityNewsSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView mIvNewsNotify;

  @NonNull
  public final LinearLayout mLlNewsNotify;

  @NonNull
  public final IvyCustomFontTextView mTvNewsNotify;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the four views arrive
   * already located and cast by the subclass.
   */
  protected ActivityNewsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView mIvNewsNotify, LinearLayout mLlNewsNotify, IvyCustomFontTextView mTvNewsNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.mIvNewsNotify = mIvNewsNotify;
    this.mLlNewsNotify = mLlNewsNotify;
    this.mTvNewsNotify = mTvNewsNotify;
  }

  @NonNull
  public static ActivityNewsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new tree is added under root; with false, root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsSettingBinding>inflateInternal(inflater, R.layout.activity_news_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root view with no parent layout parameters.
    return ViewDataBinding.<ActivityNewsSettingBinding>inflateInternal(inflater, R.layout.activity_news_setting, null, false, component);
  }

  public static ActivityNewsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding bind looks up the binding for view by layout id, and the cast
    // narrows its general result to this type.
    return (ActivityNewsSettingBinding)bind(component, view, R.layout.activity_news_setting);
  }
}
