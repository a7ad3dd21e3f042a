/*
 * Declares the typed binding for the item_eng_video layout, exposing its playerView as a
 * MyPlayerView, along with static inflate and bind factories. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.item_eng_video, and binding an existing view goes
 * through the inherited bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ItemEngVideoBindingImpl and ItemEngVideoBindingLargeImpl
 * supply playerView through the protected constructor.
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
import com.peltara.literacy.module.video.MyPlayerView;

public abstract class ItemEngVideoBinding extends ViewDataBinding {
  @NonNull
  public final MyPlayerView playerView;

  /**
   * Both shown subclasses pass 0 for _localFieldCount, so nothing is observed.
   */
  protected ItemEngVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, MyPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static ItemEngVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and only attachToRoot true adds the new view to it.
    return ViewDataBinding.<ItemEngVideoBinding>inflateInternal(inflater, R.layout.item_eng_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEngVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEngVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller is responsible for placing the returned root.
    return ViewDataBinding.<ItemEngVideoBinding>inflateInternal(inflater, R.layout.item_eng_video, null, false, component);
  }

  public static ItemEngVideoBinding bind(@NonNull View view) {
    // For a view already inflated from item_eng_video; the default component is supplied here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEngVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding registered under R.layout.item_eng_video from the inherited bind and casts
    // it to ItemEngVideoBinding.
    return (ItemEngVideoBinding)bind(component, view, R.layout.item_eng_video);
  }
}
