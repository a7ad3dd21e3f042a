/*
 * Builds the concrete binding for the homework submit layout by walking the inflated tree once,
 * collecting 38 views into an array, and passing them to the base class fields. Nothing here holds
 * a variable or an observed field, so the rebind cycle only tracks a dirty flag. invalidateAll
 * sets the flag and requests a rebind, hasPendingBindings reports it, and executeBindings clears
 * it without writing to any view. Each read and write of mDirtyFlags happens under the instance
 * lock.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class EngHomeworkSubmitFragmentBindingImpl extends EngHomeworkSubmitFragmentBinding {

    /**
     * Set to null, so mapBindings collects plain views only and handles no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, read in the
     * constructor as mboundView0, so the ids take slots 1 to 37.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A new id needs the next free slot, 38, and the count passed to mapBindings must grow by
        // one to hold it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHomeworkEmpty, 1);
        sViewsWithIds.put(R.id.ivHomeworkEmpty, 2);
        sViewsWithIds.put(R.id.flHomeworkEdit, 3);
        sViewsWithIds.put(R.id.rlHomeworkDubbing, 4);
        sViewsWithIds.put(R.id.ivHomeworkDubbing, 5);
        sViewsWithIds.put(R.id.tvHomeworkDubbing, 6);
        sViewsWithIds.put(R.id.llAnalyze, 7);
        sViewsWithIds.put(R.id.tvScore, 8);
        sViewsWithIds.put(R.id.llAccuracy, 9);
        sViewsWithIds.put(R.id.vAccuracy, 10);
        sViewsWithIds.put(R.id.tvAccuracyEvaluation, 11);
        sViewsWithIds.put(R.id.llFluency, 12);
        sViewsWithIds.put(R.id.vFluency, 13);
        sViewsWithIds.put(R.id.tvFluencyEvaluation, 14);
        sViewsWithIds.put(R.id.llComplete, 15);
        sViewsWithIds.put(R.id.vComplete, 16);
        sViewsWithIds.put(R.id.tvCompleteEvaluation, 17);
        sViewsWithIds.put(R.id.llUseAudio, 18);
        sViewsWithIds.put(R.id.ivUserAvatar, 19);
        sViewsWithIds.put(R.id.ivMyHomeworkPlay, 20);
        sViewsWithIds.put(R.id.tvDuration, 21);
        sViewsWithIds.put(R.id.rbRecord, 22);
        sViewsWithIds.put(R.id.ivHomeworkRecordTryAgain, 23);
        sViewsWithIds.put(R.id.llHomeworkDubbingSubmit, 24);
        sViewsWithIds.put(R.id.flHomeworkPictureText, 25);
        sViewsWithIds.put(R.id.llPictureOrVideo, 26);
        sViewsWithIds.put(R.id.tvPictureOrVideoTitle, 27);
        sViewsWithIds.put(R.id.rvPictureVideo, 28);
        sViewsWithIds.put(R.id.rvUploadPictureOrVideo, 29);
        sViewsWithIds.put(R.id.llRecordAudio, 30);
        sViewsWithIds.put(R.id.rbPictureTextRecord, 31);
        sViewsWithIds.put(R.id.rvHomeworkRecord, 32);
        sViewsWithIds.put(R.id.llInputText, 33);
        sViewsWithIds.put(R.id.etHomeworkInputText, 34);
        sViewsWithIds.put(R.id.llHomeworkPictureTextSubmit, 35);
        sViewsWithIds.put(R.id.ivHomeworkPictureTextSubmit, 36);
        sViewsWithIds.put(R.id.tvHomeworkPictureTextSubmit, 37);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 38 must be greater than the highest slot, 37, because the private constructor reads
     * bindings[37].
     */
    public EngHomeworkSubmitFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view found under that id has that class; a layout with a different
     * view class there fails with ClassCastException.
     */
    private EngHomeworkSubmitFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peltara.library.uilibs.widget.editText.IvyEditText) bindings[34]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientFrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[24]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[35]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[33]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[26]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[18]
            , (com.peltara.literacy.widget.RecorderButton) bindings[31]
            , (com.peltara.literacy.widget.RecorderButton) bindings[22]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[11]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[17]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[21]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[14]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[6]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[37]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[27]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientTextView) bindings[8]
            , (com.peltara.literacy.module.school.eng.ui.ProgressCompletationView) bindings[10]
            , (com.peltara.literacy.module.school.eng.ui.ProgressCompletationView) bindings[16]
            , (com.peltara.literacy.module.school.eng.ui.ProgressCompletationView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root, so a
        // later lookup from that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used, since there is no variable to track separately. requestRebind is
     * called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings clears the flag. For example, right after
     * construction the flag is 0x1, so this returns true until the scheduled rebind runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and stores nothing, so a caller sees success while no view
     * changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The base was given 0 local fields, so no field is observed and there is no change to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the pending flags and resets them to 0 under the lock, which ends the pending state;
     * no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
