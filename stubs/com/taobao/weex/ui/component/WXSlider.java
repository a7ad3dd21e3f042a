package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.view.WXCirclePageAdapter;
import com.taobao.weex.ui.view.WXCircleViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weex SDK's WXSlider (com.taobao.weex.ui.component): a pager of the slider's
 * pages in a FrameLayout. A page change moves the indicator and fires "change" with the index.
 */
public class WXSlider extends WXVContainer<FrameLayout> {

    protected WXIndicator mIndicator;
    protected WXCirclePageAdapter mAdapter;
    protected ViewPager.OnPageChangeListener mPageChangeListener;
    private WXCircleViewPager mViewPager;

    public WXSlider(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXSlider(WXSDKInstance instance, WXVContainer parent, String instanceId, boolean isLazy, BasicComponentData basicComponentData) {
        super(instance, parent, instanceId, isLazy, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        FrameLayout view = new FrameLayout(context);
        mAdapter = new WXCirclePageAdapter();
        mViewPager = new WXCircleViewPager(context);
        mViewPager.setAdapter(mAdapter);
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int index = position - mAdapter.getFirst();
                if (mIndicator != null && mIndicator.getHostView() != null) {
                    mIndicator.getHostView().setRealCurrentItem(index);
                    mIndicator.getHostView().invalidate();
                }
                if (getEvents().contains("change")) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("index", index);
                    getInstance().fireEvent(getRef(), "change", data, null);
                }
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        view.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
