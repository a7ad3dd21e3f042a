/*
 * Gives the test_fragment2 layout a binding type that exposes no child views, only the root held
 * by ViewDataBinding. The four inflate overloads reduce to two inflateInternal calls with
 * R.layout.test_fragment2. The two bind overloads attach to a view that was already inflated, and
 * each pair fills in the default component from DataBindingUtil when the caller gives none.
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

public abstract class TestFragment2Binding extends ViewDataBinding {
  protected TestFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TestFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TestFragment2Binding>inflateInternal(inflater, R.layout.test_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static TestFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the returned root has no parent and is not added anywhere.
    return ViewDataBinding.<TestFragment2Binding>inflateInternal(inflater, R.layout.test_fragment2, null, false, component);
  }

  public static TestFragment2Binding bind(@NonNull View view) {
    // Routes through the deprecated overload with the default component, so both share one code
    // path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestFragment2Binding bind(@NonNull View view, @Nullable Object component) {
    return (TestFragment2Binding)bind(component, view, R.layout.test_fragment2);
  }
}
