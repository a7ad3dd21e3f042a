/*
 * Holds typed, final references to the twelve views of the activity_wx_demo layout and offers the
 * static ways to obtain them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_wx_demo, and each bind overload ends in ViewDataBinding.bind with that same
 * layout id. The data binding library picks the concrete subclass, which fills every field through
 * the protected constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both families share one code path.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.library.uilibs.widget.button.IvyButton;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityWxDemoBinding extends ViewDataBinding {
  @NonNull
  public final IvyButton btn0;

  @NonNull
  public final IvyButton btn1;

  @NonNull
  public final IvyButton btn2;

  @NonNull
  public final IvyButton btn3;

  @NonNull
  public final IvyButton btn4;

  @NonNull
  public final IvyButton btn5;

  @NonNull
  public final IvyButton btnMini;

  @NonNull
  public final IvyButton btnMiniState;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final IvyCustomFontTextView tvWXTest;

  @NonNull
  public final IvyButton wxBtn;

  /**
   * Only subclasses call this. Each view is stored as passed, so a field is exactly the object the
   * subclass supplied. _localFieldCount tells the base class how many observable fields it must
   * track.
   */
  protected ActivityWxDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IvyButton btn0, IvyButton btn1, IvyButton btn2, IvyButton btn3, IvyButton btn4,
      IvyButton btn5, IvyButton btnMini, IvyButton btnMiniState, NestedScrollView container,
      EditText etUrl, IvyCustomFontTextView tvWXTest, IvyButton wxBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btnMini = btnMini;
    this.btnMiniState = btnMiniState;
    this.container = container;
    this.etUrl = etUrl;
    this.tvWXTest = tvWXTest;
    this.wxBtn = wxBtn;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout parameters, and a null root gives none.
   */
  @NonNull
  public static ActivityWxDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWxDemoBinding>inflateInternal(inflater, R.layout.activity_wx_demo, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static ActivityWxDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWxDemoBinding>inflateInternal(inflater, R.layout.activity_wx_demo, null, false, component);
  }

  /**
   * Wraps an already inflated view rather than inflating a new one. The view is expected to be the
   * root of an activity_wx_demo layout, because the lookup uses that layout id.
   */
  public static ActivityWxDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWxDemoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWxDemoBinding)bind(component, view, R.layout.activity_wx_demo);
  }
}
