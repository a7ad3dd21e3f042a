/*
 * Holds typed references to the views of the eng_dubbing_fragment layout and provides static
 * factories that inflate that layout or bind a view already inflated from it. The views include a
 * RecorderButton, three star images, an animated star image and an EngTextView. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.eng_dubbing_fragment, and the subclass
 * returned assigns each final field once through the protected constructor. No included layouts or
 * view stubs are declared, so no child bindings are linked.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;
import com.peltara.literacy.module.school.eng.ui.EngTextView;
import com.peltara.literacy.widget.RecorderButton;

/**
 * Abstract, so instances come only from the factories below as a concrete subclass.
 */
public abstract class EngDubbingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPageLabel;

    @NonNull
    public final ImageView ivPlayAudio;

    @NonNull
    public final ImageView ivPlayRecord;

    @NonNull
    public final RecorderButton ivRecord;

    @NonNull
    public final ImageView ivStar1;

    @NonNull
    public final ImageView ivStar2;

    @NonNull
    public final ImageView ivStar3;

    @NonNull
    public final ImageView ivStarAnim;

    @NonNull
    public final LinearLayout llStar;

    @NonNull
    public final ConstraintLayout vBottom;

    @NonNull
    public final EngTextView vText;

    /**
     * Subclasses pass the views they located after mapping the inflated tree; each field is
     * assigned once here and never changes.
     */
    protected EngDubbingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPageLabel, ImageView ivPlayAudio, ImageView ivPlayRecord,
        RecorderButton ivRecord, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3,
        ImageView ivStarAnim, LinearLayout llStar, ConstraintLayout vBottom, EngTextView vText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPageLabel = ivPageLabel;
        this.ivPlayAudio = ivPlayAudio;
        this.ivPlayRecord = ivPlayRecord;
        this.ivRecord = ivRecord;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStarAnim = ivStarAnim;
        this.llStar = llStar;
        this.vBottom = vBottom;
        this.vText = vText;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static EngDubbingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     * @Deprecated Use DataBindingUtil.inflate
     */
    @NonNull
    @Deprecated
    public static EngDubbingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.eng_dubbing_fragment and returns its binding; component stays untyped
        // as Object.
        return ViewDataBinding.<EngDubbingFragmentBinding>inflateInternal(inflater, R.layout.eng_dubbing_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static EngDubbingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     * @Deprecated Use DataBindingUtil.inflate
     */
    @NonNull
    @Deprecated
    public static EngDubbingFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<EngDubbingFragmentBinding>inflateInternal(inflater, R.layout.eng_dubbing_fragment, null, false, component);
    }

    /**
     * For a view already inflated from this layout, using the default component.
     */
    public static EngDubbingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     * @Deprecated Use DataBindingUtil.bind
     */
    @Deprecated
    public static EngDubbingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for view under R.layout.eng_dubbing_fragment and narrows it to this
        // type.
        return (EngDubbingFragmentBinding)bind(component, view, R.layout.eng_dubbing_fragment);
    }
}
