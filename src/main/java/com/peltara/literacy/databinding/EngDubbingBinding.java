/*
 * Holds typed references to the views of the eng_dubbing layout and provides static factories that
 * either inflate that layout or bind a view already inflated from it. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.eng_dubbing, and the concrete subclass
 * returned fills every final field once through the protected constructor. Two included layouts
 * are exposed as bindings of their own and linked to this binding as children. One part of the
 * screen is reached through a ViewStubProxy, because its views exist only after the stub is
 * inflated.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.gradient.IvyGradientView;
import com.peltara.library.uilibs.widget.progessbar.IvyProgressBar;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.module.video.MyPlayerView;

/**
 * Abstract, so callers get a subclass instance from the factories below rather than constructing
 * this type directly.
 */
public abstract class EngDubbingBinding extends ViewDataBinding {

    /**
     * This is the binding of an included layout, not a plain view; its views are reached through
     * its own fields, and the constructor links it to this binding as a child.
     */
    @NonNull
    public final EngLayoutFinishBinding EngLayoutFinish;

    @NonNull
    public final EngLayoutNextBinding EngLayoutNext;

    @NonNull
    public final FrameLayout flHighLightTip;

    @NonNull
    public final LinearLayout flLyricScrollTip;

    @NonNull
    public final FrameLayout flTip;

    @NonNull
    public final ImageView ivHighLightMode;

    @NonNull
    public final IvyGradientLinearLayout ivyMyWorkEntrance;

    @NonNull
    public final ImageView mergeButton;

    @NonNull
    public final ImageView mergeImage;

    @NonNull
    public final FrameLayout mergeLayout;

    @NonNull
    public final IvyCustomFontTextView mergePercent;

    @NonNull
    public final IvyProgressBar mergeProgress;

    @NonNull
    public final MyPlayerView playerView;

    @NonNull
    public final UnTouchRecyclerView recyclerView;

    /**
     * Wraps a ViewStub, so the views behind it do not exist until the stub is inflated; until then
     * getBinding on the proxy returns null.
     */
    @NonNull
    public final ViewStubProxy stubOralTip;

    @NonNull
    public final ImageView titleBarBack;

    @NonNull
    public final IvyCustomFontTextView tvHighLightGestureTip;

    @NonNull
    public final IvyGradientTextView tvIndexes;

    @NonNull
    public final IvyGradientView vHighLightModeBack;

    @NonNull
    public final View vMask;

    /**
     * Only subclasses call this, passing the views they located in the inflated hierarchy;
     * _localFieldCount is the number of observed local fields the subclass tracks.
     */
    protected EngDubbingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EngLayoutFinishBinding EngLayoutFinish, EngLayoutNextBinding EngLayoutNext,
        FrameLayout flHighLightTip, LinearLayout flLyricScrollTip, FrameLayout flTip,
        ImageView ivHighLightMode, IvyGradientLinearLayout ivyMyWorkEntrance, ImageView mergeButton,
        ImageView mergeImage, FrameLayout mergeLayout, IvyCustomFontTextView mergePercent,
        IvyProgressBar mergeProgress, MyPlayerView playerView, UnTouchRecyclerView recyclerView,
        ViewStubProxy stubOralTip, ImageView titleBarBack,
        IvyCustomFontTextView tvHighLightGestureTip, IvyGradientTextView tvIndexes,
        IvyGradientView vHighLightModeBack, View vMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.EngLayoutFinish = EngLayoutFinish;
        // Marks the included binding as contained by this one, so it is handled as a child of this
        // binding; the next include is linked the same way two lines below.
        setContainedBinding(this.EngLayoutFinish);
        this.EngLayoutNext = EngLayoutNext;
        setContainedBinding(this.EngLayoutNext);
        this.flHighLightTip = flHighLightTip;
        this.flLyricScrollTip = flLyricScrollTip;
        this.flTip = flTip;
        this.ivHighLightMode = ivHighLightMode;
        this.ivyMyWorkEntrance = ivyMyWorkEntrance;
        this.mergeButton = mergeButton;
        this.mergeImage = mergeImage;
        this.mergeLayout = mergeLayout;
        this.mergePercent = mergePercent;
        this.mergeProgress = mergeProgress;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.stubOralTip = stubOralTip;
        this.titleBarBack = titleBarBack;
        this.tvHighLightGestureTip = tvHighLightGestureTip;
        this.tvIndexes = tvIndexes;
        this.vHighLightModeBack = vHighLightModeBack;
        this.vMask = vMask;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
     * parameters and the returned root view stays detached.
     */
    @NonNull
    public static EngDubbingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     * @Deprecated Use DataBindingUtil.inflate
     */
    @NonNull
    @Deprecated
    public static EngDubbingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.eng_dubbing and returns the binding created for it; component is
        // passed through untyped as Object.
        return ViewDataBinding.<EngDubbingBinding>inflateInternal(inflater, R.layout.eng_dubbing, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * tree itself.
     */
    @NonNull
    public static EngDubbingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     * @Deprecated Use DataBindingUtil.inflate
     */
    @NonNull
    @Deprecated
    public static EngDubbingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<EngDubbingBinding>inflateInternal(inflater, R.layout.eng_dubbing, null, false, component);
    }

    /**
     * For a view already inflated from this layout; goes through the default component.
     */
    public static EngDubbingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     * @Deprecated Use DataBindingUtil.bind
     */
    @Deprecated
    public static EngDubbingBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for view under the layout id R.layout.eng_dubbing and narrows it to
        // this type.
        return (EngDubbingBinding)bind(component, view, R.layout.eng_dubbing);
    }
}
