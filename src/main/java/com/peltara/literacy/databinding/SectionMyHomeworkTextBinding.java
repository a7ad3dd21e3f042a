/*
 * Typed handle for the section_my_homework_text layout, exposing the llAnalyzeTip LinearLayout and
 * the tvContent text view as final fields. The static inflate overloads inflate that layout by id
 * and return the binding. bind attaches to a view that already exists. Calls without a component
 * argument substitute DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. The Impl subclasses locate both views and hand them to the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class SectionMyHomeworkTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAnalyzeTip;

  @NonNull
  public final IvyCustomFontTextView tvContent;

  /**
   * The views arrive already found and cast, and subclasses pass 0 for _localFieldCount because
   * nothing is observed.
   */
  protected SectionMyHomeworkTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llAnalyzeTip, IvyCustomFontTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAnalyzeTip = llAnalyzeTip;
    this.tvContent = tvContent;
  }

  @NonNull
  public static SectionMyHomeworkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; in that case the result has no parent regardless of attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionMyHomeworkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.section_my_homework_text and returns it typed by the explicit type
    // argument.
    return ViewDataBinding.<SectionMyHomeworkTextBinding>inflateInternal(inflater, R.layout.section_my_homework_text, root, attachToRoot, component);
  }

  @NonNull
  public static SectionMyHomeworkTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionMyHomeworkTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root view unattached for the caller
    // to place.
    return ViewDataBinding.<SectionMyHomeworkTextBinding>inflateInternal(inflater, R.layout.section_my_homework_text, null, false, component);
  }

  public static SectionMyHomeworkTextBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionMyHomeworkTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by this layout id and casts the result to this type.
    return (SectionMyHomeworkTextBinding)bind(component, view, R.layout.section_my_homework_text);
  }
}
