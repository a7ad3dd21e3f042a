package com.taobao.weex.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Weex SDK's WXCirclePageAdapter (com.taobao.weex.ui.view): the slider's pages, in
 * order, the first at position getFirst().
 */
public class WXCirclePageAdapter extends PagerAdapter {

    private final List<View> mViews = new ArrayList<>();

    public void addPageView(View view) {
        mViews.add(view);
        notifyDataSetChanged();
    }

    public int getRealCount() {
        return mViews.size();
    }

    public int getFirst() {
        // Always 0 here, since this adapter keeps no extra page copies for looping, as the SDK's
        // adapter does.
        return 0;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
