package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.literacy.R;

/**
 * Binding for activity_guide2, with a player view and a guest-login text view.
 */
public abstract class ActivityGuide2Binding extends ViewDataBinding {
  @NonNull
  public final PlayerView pvWelcome;

  @NonNull
  public final IvyGradientTextView tvGuestLogin;

  /**
   * The subclass supplies both views already cast; this class only stores them.
   */
  protected ActivityGuide2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView pvWelcome, IvyGradientTextView tvGuestLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pvWelcome = pvWelcome;
    this.tvGuestLogin = tvGuestLogin;
  }

  /**
   * When attachToRoot is false, the parent is used only for layout params.
   */
  @NonNull
  public static ActivityGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_guide2, root, attachToRoot, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ActivityGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Creates the binding that the data binding mapper registers for activity_guide2; the result
    // is cast to this type.
    return ViewDataBinding.<ActivityGuide2Binding>inflateInternal(inflater, R.layout.activity_guide2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_guide2, null, false, component)
   *             instead.
   */
  @Deprecated
  @NonNull
  public static ActivityGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuide2Binding>inflateInternal(inflater, R.layout.activity_guide2, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_guide2, or the cast fails.
   */
  public static ActivityGuide2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *             instead.
   */
  @Deprecated
  public static ActivityGuide2Binding bind(@NonNull View view, @Nullable Object component) {
    // The component comes in as Object and goes to the base bind unchecked; the layout id chooses
    // the class.
    return (ActivityGuide2Binding)bind(component, view, R.layout.activity_guide2);
  }
}
