/*
 * Binds the views of ViewOralevalAnalyzeBinding's layout: the three LinearLayouts llAccuracy,
 * llComplete and llFluency, three IvyCustomFontTextView evaluation views, the IvyGradientTextView
 * tvScore and three ProgressCompletationView views. The constructor finds them once by id and
 * hands them to the base class. Nothing is bound from data, because there are no variables or
 * observed fields, so the only state is a dirty flag that the constructor raises and
 * executeBindings clears. ViewOralevalAnalyzeBindingLargeImpl carries the same body and must
 * change with it.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ViewOralevalAnalyzeBindingImpl extends ViewOralevalAnalyzeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llAccuracy, 1);
        sViewsWithIds.put(R.id.llComplete, 2);
        sViewsWithIds.put(R.id.llFluency, 3);
        sViewsWithIds.put(R.id.tvAccuracyEvaluation, 4);
        sViewsWithIds.put(R.id.tvCompleteEvaluation, 5);
        sViewsWithIds.put(R.id.tvFluencyEvaluation, 6);
        sViewsWithIds.put(R.id.tvScore, 7);
        sViewsWithIds.put(R.id.vAccuracy, 8);
        sViewsWithIds.put(R.id.vComplete, 9);
        sViewsWithIds.put(R.id.vFluency, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewOralevalAnalyzeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: slot 0 for the root LinearLayout plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewOralevalAnalyzeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has no cases to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[5]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[7]
            , (com.peltara.literacy.module.school.eng.ui.ProgressCompletationView) bindings[8]
            , (com.peltara.literacy.module.school.eng.ui.ProgressCompletationView) bindings[9]
            , (com.peltara.literacy.module.school.eng.ui.ProgressCompletationView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, after every field is set, because it schedules executeBindings on this
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 is the whole pass. No variables exist, so no view is written, and the
            // score and evaluation views keep whatever text they already hold.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
