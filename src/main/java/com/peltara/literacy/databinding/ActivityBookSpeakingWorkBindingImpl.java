/*
 * Concrete binding for activity_book_speaking_work. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree once into a 32-slot array. The private
 * constructor then casts each slot into the matching field of ActivityBookSpeakingWorkBinding. The
 * root FrameLayout sits in slot 0, and the 31 views with ids take slots 1 to 31 as listed in
 * sViewsWithIds. Once wired, the binding marks itself dirty and asks for a rebind; executeBindings
 * then only clears the flag.
 */
package com.peltara.literacy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltara.literacy.R;

public class ActivityBookSpeakingWorkBindingImpl extends ActivityBookSpeakingWorkBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Each slot must be unique and less than
     * 32, the array size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Example: flShareContent is stored at slot 1, and the private constructor reads
        // bindings[1] as its flShareContent argument.
        sViewsWithIds.put(R.id.flShareContent, 1);
        sViewsWithIds.put(R.id.rivShare, 2);
        sViewsWithIds.put(R.id.cvShareUserPic, 3);
        sViewsWithIds.put(R.id.rivShareUserPic, 4);
        sViewsWithIds.put(R.id.tvShareUserName, 5);
        sViewsWithIds.put(R.id.ivyContentCover, 6);
        sViewsWithIds.put(R.id.llShareContent, 7);
        sViewsWithIds.put(R.id.tvShareContent, 8);
        sViewsWithIds.put(R.id.llShareStar, 9);
        sViewsWithIds.put(R.id.ivStar1, 10);
        sViewsWithIds.put(R.id.ivStar2, 11);
        sViewsWithIds.put(R.id.ivStar3, 12);
        sViewsWithIds.put(R.id.ivLogo, 13);
        sViewsWithIds.put(R.id.llQrContent, 14);
        sViewsWithIds.put(R.id.ivQrPic, 15);
        sViewsWithIds.put(R.id.tvQr, 16);
        sViewsWithIds.put(R.id.recyclerBackground, 17);
        sViewsWithIds.put(R.id.ivWorkBack, 18);
        sViewsWithIds.put(R.id.ivBack, 19);
        sViewsWithIds.put(R.id.ivUserPic, 20);
        sViewsWithIds.put(R.id.tvUserName, 21);
        sViewsWithIds.put(R.id.tvUpdateTime, 22);
        sViewsWithIds.put(R.id.vMask, 23);
        sViewsWithIds.put(R.id.ivyContent, 24);
        sViewsWithIds.put(R.id.flCenterContent, 25);
        sViewsWithIds.put(R.id.ivContentPic, 26);
        sViewsWithIds.put(R.id.vContentMask, 27);
        sViewsWithIds.put(R.id.ivController, 28);
        sViewsWithIds.put(R.id.tvContent, 29);
        sViewsWithIds.put(R.id.ivWechat, 30);
        sViewsWithIds.put(R.id.ivCircle, 31);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings also records the root view, at slot 0, which no id entry claims.
     */
    public ActivityBookSpeakingWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityBookSpeakingWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the slot numbers jump about.
        // cvShareUserPic comes from bindings[3], while the next argument, flCenterContent, comes
        // from bindings[25].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[31]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientLinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.peltara.library.uilibs.widget.recyclerview.UnTouchRecyclerView) bindings[17]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[2]
            , (com.peltara.library.uilibs.widget.image.IvyRoundedImageView) bindings[4]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[29]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[16]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[8]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[5]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[22]
            , (com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView) bindings[21]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[27]
            , (com.peltara.library.uilibs.widget.gradient.IvyGradientView) bindings[23]
            );
        // Slot 0 holds the layout's root FrameLayout, which has no public field in the superclass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root that mapBindings matched on, leaving the tag slot
        // free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library's bind and getBinding lookups
        // return this same instance.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind sees a fully wired
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock stops a concurrent executeBindings from losing this write.
        synchronized(this) {
                // Replaces the all-ones value from the field initializer with the single bit this
                // binding uses; any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, because invalidateAll leaves
        // the flag at 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set and stores nothing, since this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed up is 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the same lock as invalidateAll; there are no bound
        // expressions to apply afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
