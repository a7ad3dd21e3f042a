/*
 * Gives a typed handle on the section_eng_homework_audio layout, exposing an ImageView, a SeekBar
 * and a custom-font text view as final fields. Every static inflate and bind path sends the layout
 * id to ViewDataBinding. The overloads without a component use the default component, and the
 * concrete subclass fills the three fields through the protected constructor.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class SectionEngHomeworkAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final SeekBar sbProcess;

  @NonNull
  public final IvyCustomFontTextView tvAudioDuration;

  /**
   * The views arrive in array order, index 1 to 3, already cast by the subclass.
   */
  protected SectionEngHomeworkAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPlayer, SeekBar sbProcess, IvyCustomFontTextView tvAudioDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayer = ivPlayer;
    this.sbProcess = sbProcess;
    this.tvAudioDuration = tvAudioDuration;
  }

  @NonNull
  public static SectionEngHomeworkAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent provides layout params, and the root is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngHomeworkAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionEngHomeworkAudioBinding>inflateInternal(inflater, R.layout.section_eng_homework_audio, root, attachToRoot, component);
  }

  @NonNull
  public static SectionEngHomeworkAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionEngHomeworkAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SectionEngHomeworkAudioBinding>inflateInternal(inflater, R.layout.section_eng_homework_audio, null, false, component);
  }

  /**
   * The view should be the root of section_eng_homework_audio, since bind resolves the binding by
   * that layout id.
   */
  public static SectionEngHomeworkAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionEngHomeworkAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (SectionEngHomeworkAudioBinding)bind(component, view, R.layout.section_eng_homework_audio);
  }
}
