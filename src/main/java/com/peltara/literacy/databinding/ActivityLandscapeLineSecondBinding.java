/*
 * Declares the view references for the activity_landscape_line_second layout, including vHomework,
 * the nested binding of an included homework-entrance layout, along with the static inflate and
 * bind routes that produce it. The constructor stores each view it receives and then registers
 * vHomework as a contained binding, which ties the included layout's passes to this binding.
 * ivBack and titleBarBack are marked nullable, so callers must check them, while the other fields
 * are marked non-null.
 */
package com.peltara.literacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout;
import com.peltara.library.uilibs.widget.gradient.IvyGradientTextView;
import com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView;
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.R;
import com.peltara.literacy.widget.CourseGuideView;

public abstract class ActivityLandscapeLineSecondBinding extends ViewDataBinding {
    @NonNull
    public final CourseGuideView cgvGuide;
    @NonNull
    public final FrameLayout flNoLessonTip;
    /**
     * Marked nullable, unlike most fields here, so check it before use.
     */
    @Nullable
    public final ImageView ivBack;
    @NonNull
    public final IvyGradientTextView ivyNoLessonTip;
    @NonNull
    public final UnTouchRecyclerView rvBackground;
    @NonNull
    public final RecyclerView rvLessons;
    /**
     * ActivityLandscapeLineSecondBindingImpl passes null for this field, so code using that class
     * must not dereference it.
     */
    @Nullable
    public final ImageView titleBarBack;
    @NonNull
    public final IvyCustomFontTextView tvTitle;
    /**
     * Holds a binding for the included layout rather than a View, so its views are reached through
     * that binding's own fields.
     */
    @NonNull
    public final LayoutHomeworkEntranceBinding vHomework;
    @NonNull
    public final IvyGradientLinearLayout vParentSchool;

    protected ActivityLandscapeLineSecondBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CourseGuideView cgvGuide, FrameLayout flNoLessonTip, ImageView ivBack
        , IvyGradientTextView ivyNoLessonTip, UnTouchRecyclerView rvBackground, RecyclerView rvLessons
        , ImageView titleBarBack, IvyCustomFontTextView tvTitle, LayoutHomeworkEntranceBinding vHomework
        , IvyGradientLinearLayout vParentSchool
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cgvGuide = cgvGuide;
        this.flNoLessonTip = flNoLessonTip;
        this.ivBack = ivBack;
        this.ivyNoLessonTip = ivyNoLessonTip;
        this.rvBackground = rvBackground;
        this.rvLessons = rvLessons;
        this.titleBarBack = titleBarBack;
        this.tvTitle = tvTitle;
        this.vHomework = vHomework;
        // Must follow the assignment above. It points vHomework at this binding, so a pass the
        // included layout requests is scheduled through this binding.
        setContainedBinding(this.vHomework);;
        this.vParentSchool = vParentSchool;
    }

    @NonNull
    public static ActivityLandscapeLineSecondBinding inflate (@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent layout params.
     */
    @Deprecated
    @NonNull
    public static ActivityLandscapeLineSecondBinding inflate (@NonNull LayoutInflater inflater, @Nullable Object component) {
        //noinspection deprecation
        return ViewDataBinding.<ActivityLandscapeLineSecondBinding>inflateInternal(inflater, R.layout.activity_landscape_line_second, null, false, component);
    }

    public static ActivityLandscapeLineSecondBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from activity_landscape_line_second.
     */
    @Deprecated
    public static ActivityLandscapeLineSecondBinding bind (@NonNull View view, @Nullable Object component) {
        //noinspection deprecation
        return (ActivityLandscapeLineSecondBinding)bind(component, view, R.layout.activity_landscape_line_second);
    }

    @NonNull
    public static ActivityLandscapeLineSecondBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot set to false, root only supplies the layout params and the tree is not
     * added to it.
     */
    @Deprecated
    @NonNull
    public static ActivityLandscapeLineSecondBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        //noinspection deprecation
        return ViewDataBinding.<ActivityLandscapeLineSecondBinding>inflateInternal(inflater, R.layout.activity_landscape_line_second, root, attachToRoot, component);
    }
}
