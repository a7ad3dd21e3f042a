/*
 * Binds a fragment layout whose container in slot 1 hosts an included analysis layout bound in
 * slot 2, plus fifteen id-bearing views in slots 3 to 17. The public constructor maps the root
 * into an 18-slot array, and the private one casts each slot to the parent's parameter types. The
 * include is the one observed local field, so invalidation, pending checks, the lifecycle owner
 * and binding execution are all passed on to it. Dirty flag 0x1 marks a change in the include and
 * 0x2 a full invalidation.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class FragmentMyHomewrkBindingLargeImpl extends FragmentMyHomewrkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to array slots; for example R.id.rvContents lands in slot 10, which the
     * constructor casts to UnTouchRecyclerView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view_oraleval_analyze is included into view 1 as binding 2
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"view_oraleval_analyze"},
            new int[] {2},
            new int[] {R.layout.view_oraleval_analyze});
        sViewsWithIds = new android.util.SparseIntArray();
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

    public FragmentMyHomewrkBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentMyHomewrkBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field id 0 for the included binding. The casts must follow the
        // parent's parameter order, not slot order, which is why bindings[8] comes first.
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
        // The tags on the container and the root are cleared once mapping has found them, and
        // setRootTag records this binding on the root view.
        this.ivyMyHomeworkContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned, not ORed, so a pending 0x1 is replaced by 0x2, and the include
        // is invalidated separately right after.
        synchronized(this) {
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
        // Pending work in the include alone keeps this true, even when this binding's own flags
        // are 0.
        if (llAnalyze.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings observe on one lifecycle.
        llAnalyze.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlAnalyze((com.peltara.literacy.databinding.ViewOralevalAnalyzeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets flag 0x1, turning for example 0x2 into 0x3. Returning true lets the base
     * class request a rebind, while any other field id is ignored.
     */
    private boolean onChangeLlAnalyze(com.peltara.literacy.databinding.ViewOralevalAnalyzeBinding LlAnalyze, int fieldId) {
        // field id 0 means every field changed
        if (fieldId == 0) {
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
        // The flags are read and zeroed in one locked step, so a change arriving during execution
        // sets them again and is not lost; the include's own pending work then runs through
        // executeBindingsOn.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(llAnalyze);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llAnalyze
        flag 1 (0x2L): null
    flag mapping end*/
}
