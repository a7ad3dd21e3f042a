/*
 * Declares the binding for the activity_eng_game layout's homework text-editing counterpart,
 * activity_eng_homework_edit_text: public final references to an edit field, a title bar container
 * and cancel and submit text views. It also provides static factories that inflate that layout or
 * bind an existing root to it. The overloads without a component argument supply DataBindingUtil's
 * default component and delegate, so every path reaches inflateInternal or bind with the same
 * layout id.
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

import com.peltara.library.uilibs.widget.editText.IvyFontEditText;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityEngHomeworkEditTextBinding extends ViewDataBinding {
  @NonNull
  public final IvyFontEditText etText;

  @NonNull
  public final FrameLayout titleBarRoot;

  @NonNull
  public final IvyCustomFontTextView tvCancel;

  @NonNull
  public final IvyGradientTextView tvSubmit;

  /**
   * Stores the four views passed in by the subclass; there are no included bindings, so nothing is
   * registered as contained.
   */
  protected ActivityEngHomeworkEditTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IvyFontEditText etText, FrameLayout titleBarRoot,
      IvyCustomFontTextView tvCancel, IvyGradientTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.titleBarRoot = titleBarRoot;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityEngHomeworkEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEngHomeworkEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached, and layout attributes meant
    // for a parent are not applied.
    return ViewDataBinding.<ActivityEngHomeworkEditTextBinding>inflateInternal(inflater, R.layout.activity_eng_homework_edit_text, null, false, component);
  }

  @NonNull
  public static ActivityEngHomeworkEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEngHomeworkEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root during inflation.
    return ViewDataBinding.<ActivityEngHomeworkEditTextBinding>inflateInternal(inflater, R.layout.activity_eng_homework_edit_text, root, attachToRoot, component);
  }

  public static ActivityEngHomeworkEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEngHomeworkEditTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated activity_eng_homework_edit_text layout; the result is
    // cast to this type.
    return (ActivityEngHomeworkEditTextBinding)bind(component, view, R.layout.activity_eng_homework_edit_text);
  }
}
