/*
 * Declares the view fields of the dialog_mini_program_test layout, one IvyCustomFontTextView and
 * two IvyFontEditText fields, and the static ways to obtain a binding for it. Each inflate or bind
 * overload ends in ViewDataBinding with R.layout.dialog_mini_program_test. The concrete subclass
 * then supplies the three views through the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.editText.IvyFontEditText;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class DialogMiniProgramTestBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView btnOpen;

  @NonNull
  public final IvyFontEditText etName;

  @NonNull
  public final IvyFontEditText etPath;

  /**
   * The subclass passes views in the order btnOpen, etName, etPath. Both etName and etPath are
   * IvyFontEditText, so swapping them in either place compiles and only shows up at run time.
   */
  protected DialogMiniProgramTestBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView btnOpen, IvyFontEditText etName, IvyFontEditText etPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.etName = etName;
    this.etPath = etPath;
  }

  @NonNull
  public static DialogMiniProgramTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMiniProgramTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id here selects what is inflated; the view is attached to the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<DialogMiniProgramTestBinding>inflateInternal(inflater, R.layout.dialog_mini_program_test, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMiniProgramTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMiniProgramTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false the tree comes back detached, and the root's layout parameters
    // are not resolved against a parent.
    return ViewDataBinding.<DialogMiniProgramTestBinding>inflateInternal(inflater, R.layout.dialog_mini_program_test, null, false, component);
  }

  public static DialogMiniProgramTestBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMiniProgramTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id yields a binding of this type for the given view.
    return (DialogMiniProgramTestBinding)bind(component, view, R.layout.dialog_mini_program_test);
  }
}
