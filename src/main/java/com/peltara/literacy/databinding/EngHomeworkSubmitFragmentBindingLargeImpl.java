/*
 * Creates the binding for the same homework submit layout with code that matches
 * EngHomeworkSubmitFragmentBindingImpl line for line, apart from the class name. One pass of
 * mapBindings over the root fills a 38-slot array, and each slot is cast and passed to the base
 * class fields. With no variable or observed field, rebinding reduces to setting and clearing
 * mDirtyFlags under the instance lock, and no view is updated.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class EngHomeworkSubmitFragmentBindingLargeImpl extends EngHomeworkSubmitFragmentBinding {

    /**
     * Null, so the tree walk maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id a slot from 1 to 37; slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids and slots must stay the same as in EngHomeworkSubmitFragmentBindingImpl,
        // because both classes pass the same slot-to-field order to the same base constructor.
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
     * The array size 38 covers the root plus the 37 id slots.
     */
    public EngHomeworkSubmitFragmentBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * A slot holding a view of another class throws ClassCastException at its cast, before any
     * field is set.
     */
    private EngHomeworkSubmitFragmentBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first scheduled rebind runs.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, then asks the base class to schedule executeBindings after the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nonzero flags mean a rebind is still pending; after executeBindings they are 0 and this
     * returns false.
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
     * Every id is reported as set and nothing is kept, so no call changes a view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No field is observed here because the local field count is 0, so this always reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reading and clearing the flags in one locked step stops an invalidateAll on another thread
     * from being lost between the read and the reset.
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
