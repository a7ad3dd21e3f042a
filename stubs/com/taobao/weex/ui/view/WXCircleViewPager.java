package com.taobao.weex.ui.view;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for the Weex SDK's WXCircleViewPager (com.taobao.weex.ui.view): the slider's pager. */
public class WXCircleViewPager extends ViewPager {

    public WXCircleViewPager(Context context) {
        super(context);
    }

    public void superSetCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
