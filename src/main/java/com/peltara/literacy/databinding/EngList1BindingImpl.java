/*
 * Concrete binding for eng_list1, a layout whose views have ids but whose binding holds no
 * variables. The public constructor walks the inflated tree once with mapBindings, using the
 * static id-to-slot table. The private constructor then casts each slot into the superclass
 * fields. The dirty-flag methods run the usual ViewDataBinding cycle: invalidateAll sets a mark
 * and requests a rebind, executeBindings clears the mark, and hasPendingBindings reports whether a
 * mark is set. There are no variables or observed fields, so nothing else sets a mark.
 */
package com.peltara.literacy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltara.literacy.R;

public class EngList1BindingImpl extends EngList1Binding {

    /**
     * sIncludes stays null, so mapBindings has no nested layout bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the 31 ids take slots 1 to 31 and the array needs 32 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvBackground, 1);
        sViewsWithIds.put(R.id.rvTopics, 2);
        sViewsWithIds.put(R.id.flMore, 3);
        sViewsWithIds.put(R.id.flLevelChooser, 4);
        sViewsWithIds.put(R.id.ivyLevel, 5);
        sViewsWithIds.put(R.id.tvCurrentLevelTittle, 6);
        sViewsWithIds.put(R.id.ivyAddTeacher, 7);
        sViewsWithIds.put(R.id.tvAddTeacherTip, 8);
        sViewsWithIds.put(R.id.rlAddTeacher, 9);
        sViewsWithIds.put(R.id.ivyAddTeacherBtn, 10);
        sViewsWithIds.put(R.id.ivyTimeout, 11);
        sViewsWithIds.put(R.id.tvTimeoutTip, 12);
        sViewsWithIds.put(R.id.rlTimeout, 13);
        sViewsWithIds.put(R.id.ivyTimeoutBtn, 14);
        sViewsWithIds.put(R.id.llPurchase, 15);
        sViewsWithIds.put(R.id.flAddTeacher, 16);
        sViewsWithIds.put(R.id.ivSysTeacherTip, 17);
        sViewsWithIds.put(R.id.flPurchase, 18);
        sViewsWithIds.put(R.id.ivSysActivityTip, 19);
        sViewsWithIds.put(R.id.tvPurchase, 20);
        sViewsWithIds.put(R.id.llSysActivity, 21);
        sViewsWithIds.put(R.id.rvActivities, 22);
        sViewsWithIds.put(R.id.ivDailyPunch, 23);
        sViewsWithIds.put(R.id.ivBack, 24);
        sViewsWithIds.put(R.id.vTopicBackground, 25);
        sViewsWithIds.put(R.id.ivCloseTopic, 26);
        sViewsWithIds.put(R.id.rvTopicsList, 27);
        sViewsWithIds.put(R.id.rlTopicChooser, 28);
        sViewsWithIds.put(R.id.ivyTopicChooser, 29);
        sViewsWithIds.put(R.id.tvCurrentTopicTitle, 30);
        sViewsWithIds.put(R.id.ivFoldTopicTip, 31);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * mapBindings visits the root and its descendants and puts each view whose id appears in
     * sViewsWithIds into that slot; 32 is the highest slot, 31, plus one.
     */
    public EngList1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private EngList1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example,
        // flAddTeacher is the first parameter but is read from slot 16, because sViewsWithIds maps
        // R.id.flAddTeacher to 16.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (com.peltara.literacy.widget.apng.WAPngImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[7]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[10]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[5]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[11]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[14]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[28]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[22]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[6]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[30]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[20]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[12]
            , (android.view.View) bindings[25]
            );
        // Slot 0 holds the root FrameLayout, which has no entry in sViewsWithIds and is kept only
        // in this private field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the library uses on the root view to locate it during mapBindings, so the
        // view's tag is free again once the lookup is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so that later lookups of the binding from that
        // view return this instance.
        setRootTag(root);
        // The field initializer has already set every bit; this call narrows the flags to the
        // single bit 0x1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards the read-and-clear in executeBindings, so a flag write from one
        // thread is not lost against a pass running on another.
        synchronized(this) {
                // Only bit 0x1 is used, because no variables exist that would need bits of their
                // own.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flags are 0x1, so this returns true until the next
            // executeBindings sets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled, so nothing is stored, yet the method returns true for any
        // id passed in.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under one lock, so an invalidateAll that arrives after
        // this point sets them again and causes another pass; no view updates follow, because
        // there are no binding expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
