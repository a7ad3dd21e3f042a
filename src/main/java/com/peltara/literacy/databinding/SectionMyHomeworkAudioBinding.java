/*
 * Typed handle for the section_my_homework_audio layout, exposing the play ImageView and the
 * duration text view as final fields set once in the constructor. The static inflate overloads
 * inflate that layout and return its binding. bind wraps a view already inflated from it.
 * Overloads without a component argument forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). A concrete subclass looks up the two views and passes
 * them to this constructor.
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
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class SectionMyHomeworkAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyHomeworkPlay;

  @NonNull
  public final IvyCustomFontTextView tvDuration;

  /**
   * _localFieldCount is the number of observed fields, and the subclasses shown pass 0; the two
   * views must already be found by the caller.
   */
  protected SectionMyHomeworkAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMyHomeworkPlay, IvyCustomFontTextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyHomeworkPlay = ivMyHomeworkPlay;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static SectionMyHomeworkAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a null root means the new view has no parent, and nothing is attached whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionMyHomeworkAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the cast of the result, and the layout id fixes which layout file is
    // inflated.
    return ViewDataBinding.<SectionMyHomeworkAudioBinding>inflateInternal(inflater, R.layout.section_my_homework_audio, root, attachToRoot, component);
  }

  @NonNull
  public static SectionMyHomeworkAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so a caller with no custom component needs only the inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionMyHomeworkAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view somewhere itself.
    return ViewDataBinding.<SectionMyHomeworkAudioBinding>inflateInternal(inflater, R.layout.section_my_homework_audio, null, false, component);
  }

  public static SectionMyHomeworkAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionMyHomeworkAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id and casts its result to this type.
    return (SectionMyHomeworkAudioBinding)bind(component, view, R.layout.section_my_homework_audio);
  }
}
