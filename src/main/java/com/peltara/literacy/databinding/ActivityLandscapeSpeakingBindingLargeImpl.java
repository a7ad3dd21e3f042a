/*
 * Binds the landscape speaking screen's view tree to typed fields. It walks the inflated hierarchy
 * once, fills a 33-slot array by view id, and passes those views, plus the binding of one included
 * finish layout, up to its parent class. The binding holds no variables of its own, so a rebind
 * only forwards pending work to the included binding. A long set of dirty bits, guarded by this
 * object's lock, records whether the include changed (0x1) or everything was invalidated (0x2)
 * until executeBindings clears it.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityLandscapeSpeakingBindingLargeImpl extends ActivityLandscapeSpeakingBinding  {

    /**
     * Describes the layouts pulled in by include tags. It is built once in the static block and
     * shared by every instance through mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size is the length of the binding array: slot 0 for the root, slot 1 for the include
        // and slots 2 to 32 for the 31 id-tagged views, so 1 + 1 + 31 = 33.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        // The include found under the view at index 0 is stored at index 1 and inflates
        // R.layout.eng_layout_finish. The three arrays run in parallel, with one entry per
        // include.
        sIncludes.setIncludes(0, 
            new String[] {"eng_layout_finish"},
            new int[] {1},
            new int[] {R.layout.eng_layout_finish});
        // Maps each view id to its slot in the binding array. An id left out here would leave its
        // slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flSpeakingContent, 2);
        sViewsWithIds.put(R.id.rvSpeaking, 3);
        sViewsWithIds.put(R.id.ivySpeakingIndicator, 4);
        sViewsWithIds.put(R.id.ivHighLightMode, 5);
        sViewsWithIds.put(R.id.ivyNext, 6);
        sViewsWithIds.put(R.id.ivCompleteTip, 7);
        sViewsWithIds.put(R.id.flCover, 8);
        sViewsWithIds.put(R.id.vCoverBottomMask, 9);
        sViewsWithIds.put(R.id.ivCover, 10);
        sViewsWithIds.put(R.id.llBtn, 11);
        sViewsWithIds.put(R.id.ivyCoverWork, 12);
        sViewsWithIds.put(R.id.ivyCoverSpeak, 13);
        sViewsWithIds.put(R.id.ivyMyWorkEntrance, 14);
        sViewsWithIds.put(R.id.llHeader, 15);
        sViewsWithIds.put(R.id.ivBack, 16);
        sViewsWithIds.put(R.id.flSpeakingGuide, 17);
        sViewsWithIds.put(R.id.ivSpeakingGuide, 18);
        sViewsWithIds.put(R.id.flTip, 19);
        sViewsWithIds.put(R.id.vHighLightMask, 20);
        sViewsWithIds.put(R.id.flHighLightTip, 21);
        sViewsWithIds.put(R.id.vHighLightModeBack, 22);
        sViewsWithIds.put(R.id.tvHighLightGestureTip, 23);
        sViewsWithIds.put(R.id.flRecordScoreTip, 24);
        sViewsWithIds.put(R.id.flTipContent, 25);
        sViewsWithIds.put(R.id.ivyStudy, 26);
        sViewsWithIds.put(R.id.flFinishState, 27);
        sViewsWithIds.put(R.id.vMask, 28);
        sViewsWithIds.put(R.id.ivFinishTipPic, 29);
        sViewsWithIds.put(R.id.llAnnounce, 30);
        sViewsWithIds.put(R.id.tvLessonTitle, 31);
        sViewsWithIds.put(R.id.ivAnnounceCover, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityLandscapeSpeakingBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, using sIncludes and sViewsWithIds to fill an array of 33
        // elements, the same count given to IncludedLayouts, and the private constructor then
        // unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityLandscapeSpeakingBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, declares one observed local field, the included binding, which
        // onFieldChange later sees as localFieldId 0. Each cast reads the slot that sViewsWithIds
        // gave its id; for example the first FrameLayout is bindings[8], the view with id flCover.
        // Reordering either the table or this list would hand the wrong view to a field or fail
        // the cast.
        super(bindingComponent, root, 1
            , (com.peltara.literacy.databinding.EngLayoutFinishBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[13]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[12]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[14]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[6]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[4]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[23]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[31]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[9]
            , (android.view.View) bindings[20]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[22]
            , (android.view.View) bindings[28]
            );
        // Slot 0 holds the root FrameLayout itself, which is kept privately because it has no id
        // in the table.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the layout tag the root carried while it was being mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even if no
        // field ever changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 is the full-invalidation bit. Plain assignment replaces any pending 0x1, since the
        // pass it triggers also covers the include.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its views rebind in the same pass rather than
        // only when its own fields change.
        EngLayoutFinish.invalidateAll();
        // The flag is set before this call so that the scheduled executeBindings pass sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, then falls back to the include, so
        // true means that this binding or the included one still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (EngLayoutFinish.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding declares no variables, so the value is never stored, and the method returns
        // true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows this screen's
        // lifecycle.
        EngLayoutFinish.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included finish binding, the single field declared by the count
            // of 1 passed to super.
            case 0 :
                return onChangeEngLayoutFinish((com.peltara.literacy.databinding.EngLayoutFinishBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEngLayoutFinish(com.peltara.literacy.databinding.EngLayoutFinishBinding EngLayoutFinish, int fieldId) {
        // Only field id 0 sets the 0x1 bit and returns true to request a rebind. Any other field
        // id returns false and leaves the flags untouched.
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
        // Copies and zeroes the flags together under the lock, so a change signalled while views
        // are being bound sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work within this pass, whatever bits were set,
        // because the include is the only thing this binding updates.
        executeBindingsOn(EngLayoutFinish);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): EngLayoutFinish
        flag 1 (0x2L): null
    flag mapping end*/
}
