package com.taobao.weex.ui.view;

import android.content.Context;
import android.view.View;

/** Stand-in for the Weex SDK's WXCircleIndicator (com.taobao.weex.ui.view): which slider page is current. */
public class WXCircleIndicator extends View {

    private int mRealCurrentItem;

    public WXCircleIndicator(Context context) {
        super(context);
    }

    public int getRealCurrentItem() {
        return mRealCurrentItem;
    }

    /**
     * Only stored here; the SDK's indicator draws its dots.
     */
    public void setRealCurrentItem(int realCurrentItem) {
        mRealCurrentItem = realCurrentItem;
    }
}
