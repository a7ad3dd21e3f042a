/*
 * Concrete binding for fragment_my_homewrk that locates sixteen views, the root FrameLayout and
 * the included view_oraleval_analyze binding, and keeps that child binding in step with itself.
 * The constructor maps the tree into an 18-slot array using sIncludes and sViewsWithIds, hands the
 * slots to the base constructor, tags the root and invalidates. Changes in llAnalyze arrive
 * through onFieldChange as local field 0 and set dirty bit 0x1. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all forward to llAnalyze, so the pair is reset, queried
 * and bound together.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.BR;
import com.peltara.literacy.R;

public class FragmentMyHomewrkBindingImpl extends FragmentMyHomewrkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 matches the slot count given to mapBindings. setIncludes says the view in slot 1
        // (ivyMyHomeworkContent) hosts one include tagged view_oraleval_analyze, whose binding
        // goes to slot 2 and is inflated from R.layout.view_oraleval_analyze.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"view_oraleval_analyze"},
            new int[] {2},
            new int[] {R.layout.view_oraleval_analyze});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 17 are for views found only by ID; slots 0, 1 and 2 are taken by the root,
        // the include host and the include's binding.
        sViewsWithIds.put(R.id.scrollContent, 3);
        sViewsWithIds.put(R.id.ivUserAvatar, 4);
        sViewsWithIds.put(R.id.tvUserName, 5);
        sViewsWithIds.put(R.id.tvEditInfo, 6);
        sViewsWithIds.put(R.id.ivHomeworkShare, 7);
        sViewsWithIds.put(R.id.ivHomeworkFeatured, 8);
        sViewsWithIds.put(R.id.ivyDifficulty, 9);
        sViewsWithIds.put(R.id.rvContents, 10);
        sViewsWithIds.put(R.id.tvCommentAmount, 11);
        sViewsWithIds.put(R.id.tvEditTime, 12);
        sViewsWithIds.put(R.id.ivPraise, 13);
        sViewsWithIds.put(R.id.tvPraiseCount, 14);
        sViewsWithIds.put(R.id.ivyComment, 15);
        sViewsWithIds.put(R.id.rvAnalyze, 16);
        sViewsWithIds.put(R.id.ivyEditHomework, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMyHomewrkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMyHomewrkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because llAnalyze is observed as local field 0, the case
        // handled in onFieldChange. Each bindings[i] below must stay aligned with the index set in
        // sViewsWithIds: R.id.ivHomeworkFeatured maps to 8, so bindings[8] is the first view
        // argument.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[4]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[15]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[9]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[17]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[1]
            , (com.peltara.literacy.databinding.ViewOralevalAnalyzeBinding) bindings[2]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[16]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[11]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[6]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[12]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[14]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is this binding's own flag; 0x1 is not set here because the child is
                // invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        llAnalyze.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one, since this
        // binding's executeBindings is what flushes it.
        if (llAnalyze.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding observes under the same lifecycle as
        // this one.
        llAnalyze.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlAnalyze((com.peltara.literacy.databinding.ViewOralevalAnalyzeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlAnalyze(com.peltara.literacy.databinding.ViewOralevalAnalyzeBinding LlAnalyze, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true to request a rebind;
        // a notification for a single property id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, after this binding's own flags have
        // been cleared.
        executeBindingsOn(llAnalyze);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llAnalyze
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
