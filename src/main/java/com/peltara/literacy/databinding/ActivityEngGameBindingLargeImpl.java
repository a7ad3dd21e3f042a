/*
 * Binds the activity_eng_game structure with the same slot numbering, flag bits and child order as
 * ActivityEngGameBindingImpl. Construction maps eight slots and passes the root, two included
 * bindings and four views upward, and keeps the third included binding locally. Each lifecycle
 * call (invalidate, pending check, lifecycle owner, execute) fans out to the three children. Dirty
 * bits 0x1 and 0x2 record whole-object changes in vReload and EngLayoutFinish, and 0x4 records
 * this binding's own invalidation.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView;
import com.peltara.literacy.BR;
import com.peltara.literacy.R;
import com.peltara.literacy.weex.widget.NestedScrollTCWebView;

public class ActivityEngGameBindingLargeImpl extends ActivityEngGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 3 hold EngLayoutFinish, vReload and engCommonBinding in array
        // order, and 4 to 7 hold the id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"eng_layout_finish", "custom_game_web_reload", "eng_common"}
        , new int[]{1, 2, 3}
        , new int[]{R.layout.eng_layout_finish, R.layout.custom_game_web_reload, R.layout.eng_common});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wvWeex, 4);
        sViewsWithIds.put(R.id.llAnnounce, 5);
        sViewsWithIds.put(R.id.tvLessonTitle, 6);
        sViewsWithIds.put(R.id.ivAnnounceCover, 7);
    }
    /**
     * Third included binding; it has no superclass field, so this class owns the reference.
     */
    @Nullable
    private final EngCommonBinding engCommonBinding;

    public ActivityEngGameBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 = 1 root + 3 includes + 4 ids, matching the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEngGameBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers vReload (0) and EngLayoutFinish (1); the root FrameLayout
        // doubles as flWebView.
        super(bindingComponent, root, 2
            , (EngLayoutFinishBinding) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (IvyCustomFontTextView) bindings[6]
            , (CustomGameWebReloadBinding) bindings[2]
            , (NestedScrollTCWebView) bindings[4]
            );
        // Clears the root's layout tag after mapping.
        this.flWebView.setTag(null);
        this.engCommonBinding = (EngCommonBinding) bindings[3];
        // Makes this binding the container of engCommonBinding so its rebind requests route here.
        setContainedBinding(this.engCommonBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own bit. Each child is then invalidated, so one call
                // refreshes all four bindings.
                mDirtyFlags = 0x4L;
        }
        EngLayoutFinish.invalidateAll();
        vReload.invalidateAll();
        engCommonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any child has unexecuted bindings, stopping at
        // the first one found.
        if (EngLayoutFinish.hasPendingBindings()) {
            return true;
        }
        if (vReload.hasPendingBindings()) {
            return true;
        }
        if (engCommonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing either.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so every included layout shares this binding's lifecycle.
        EngLayoutFinish.setLifecycleOwner(lifecycleOwner);
        vReload.setLifecycleOwner(lifecycleOwner);
        engCommonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id; ids other than 0 and 1 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVReload((CustomGameWebReloadBinding) object, fieldId);
            case 1 :
                return onChangeEngLayoutFinish((EngLayoutFinishBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVReload(CustomGameWebReloadBinding VReload, int fieldId) {
        // A whole-object change in vReload sets 0x1 and returns true so a rebind follows; any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEngLayoutFinish(EngLayoutFinishBinding EngLayoutFinish, int fieldId) {
        // A whole-object change in EngLayoutFinish sets 0x2; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears all bits under the lock before running the children, so a change arriving
            // during the run sets fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Child order is EngLayoutFinish, vReload, engCommonBinding.
        executeBindingsOn(EngLayoutFinish);
        executeBindingsOn(vReload);
        executeBindingsOn(engCommonBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vReload
        flag 1 (0x2L): EngLayoutFinish
        flag 2 (0x4L): null
    flag mapping end*/
}
