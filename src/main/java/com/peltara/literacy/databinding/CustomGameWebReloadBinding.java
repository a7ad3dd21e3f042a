/*
 * Gives typed access to the custom_game_web_reload layout, whose one child view field is the
 * IvyCustomFontTextView tvReload. A subclass finds it through mapBindings and passes it to the
 * constructor. The inflate overloads all call inflateInternal with this layout id, using the
 * default binding component when none is given. The bind overloads cast the binding for a view
 * that is already inflated.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class CustomGameWebReloadBinding extends ViewDataBinding {
  @NonNull
  public final IvyCustomFontTextView tvReload;

  /**
   * tvReload is final, so it stays the view passed in here; the subclass supplies bindings slot 1.
   */
  protected CustomGameWebReloadBinding(Object _bindingComponent, View _root, int _localFieldCount, IvyCustomFontTextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReload = tvReload;
  }

  @NonNull
  public static CustomGameWebReloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters; with true,
    // the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGameWebReloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomGameWebReloadBinding>inflateInternal(inflater, R.layout.custom_game_web_reload, root, attachToRoot, component);
  }

  @NonNull
  public static CustomGameWebReloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomGameWebReloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the root's XML layout parameters are ignored until a parent
    // adds the view.
    return ViewDataBinding.<CustomGameWebReloadBinding>inflateInternal(inflater, R.layout.custom_game_web_reload, null, false, component);
  }

  public static CustomGameWebReloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomGameWebReloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from custom_game_web_reload, so that tvReload
    // matches a real child.
    return (CustomGameWebReloadBinding)bind(component, view, R.layout.custom_game_web_reload);
  }
}
