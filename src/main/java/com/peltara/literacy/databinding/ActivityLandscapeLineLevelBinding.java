/*
 * Declares the view references for the activity_landscape_line_level layout along with the static
 * routes for getting a binding to it. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from that
 * layout. Both routes end in a subclass constructor that fills the four final fields. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;

public abstract class ActivityLandscapeLineLevelBinding extends ViewDataBinding {
    @NonNull
    public final UnTouchRecyclerView rvBackground;
    @NonNull
    public final RecyclerView rvLevels;
    @NonNull
    public final ImageView titleBarBack;
    @NonNull
    public final IvyCustomFontTextView tvTitle;

    /**
     * Subclasses pass each view here after locating it in the inflated tree, and because the
     * fields are final they stay fixed for the binding's lifetime.
     */
    protected ActivityLandscapeLineLevelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , UnTouchRecyclerView rvBackground, RecyclerView rvLevels, ImageView titleBarBack
        , IvyCustomFontTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBackground = rvBackground;
        this.rvLevels = rvLevels;
        this.titleBarBack = titleBarBack;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityLandscapeLineLevelBinding inflate (@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied to the
     * new root.
     */
    @Deprecated
    @NonNull
    public static ActivityLandscapeLineLevelBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object component) {
        //noinspection deprecation
        return ViewDataBinding.<ActivityLandscapeLineLevelBinding>inflateInternal(inflater, R.layout.activity_landscape_line_level, null, false, component);
    }

    public static ActivityLandscapeLineLevelBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view that was inflated from activity_landscape_line_level.
     */
    @Deprecated
    public static ActivityLandscapeLineLevelBinding bind (@NonNull View view, @Nullable Object component) {
        //noinspection deprecation
        return (ActivityLandscapeLineLevelBinding)bind(component, view, R.layout.activity_landscape_line_level);
    }

    @NonNull
    public static ActivityLandscapeLineLevelBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated tree is added to root. When it is false, root only
     * supplies the layout params.
     */
    @Deprecated
    @NonNull
    public static ActivityLandscapeLineLevelBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        //noinspection deprecation
        return ViewDataBinding.<ActivityLandscapeLineLevelBinding>inflateInternal(inflater, R.layout.activity_landscape_line_level, root, attachToRoot, component);
    }
}
