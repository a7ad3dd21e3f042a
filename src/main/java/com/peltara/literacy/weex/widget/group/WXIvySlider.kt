/*
 * Extends the Weex slider with a "smooth_item" property. setProperty sends that key to
 * setSmoothItem and every other key to the parent class. setSmoothItem parses the value as an
 * index and uses reflection to reach the view pager held in WXSlider and its
 * superSetCurrentItem(int, boolean) method. It scrolls there with animation, then corrects the
 * indicator and notifies the page listener if the indicator still shows a different index.
 */
package com.peltara.literacy.weex.widget.group

import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXSlider
import com.taobao.weex.ui.component.WXVContainer
import com.taobao.weex.ui.view.WXCircleViewPager
import com.taobao.weex.utils.WXLogUtils
import com.taobao.weex.utils.WXUtils

class WXIvySlider:WXSlider {
    constructor(
        instance: WXSDKInstance?,
        parent: WXVContainer<*>?,
        instanceId: String?,
        isLazy: Boolean,
        basicComponentData: BasicComponentData<*>?
    ) : super(instance, parent, instanceId, isLazy, basicComponentData) 
    
    constructor(instance: WXSDKInstance?, parent: WXVContainer<*>?, basicComponentData: BasicComponentData<*>?) : super(
        instance,
        parent,
        basicComponentData
    ) 
    
    override fun setProperty(key: String?, param: Any?): Boolean {
        return when(key){
            SMOOTH_ITEM -> {
                // Returns true to mark the key as handled, so the parent class never sees it.
                setSmoothItem(WXUtils.getString(param, null)); true}
            else -> super.setProperty(key, param)
        }
    }

    /**
     * 平滑的切换到某个下标（修复Indicator位置）
     * @param value
     */
    protected fun setSmoothItem(value: String?) {
        // Does nothing until both a value and the host view exist.
        if (value != null && hostView != null) {
            val index: Int
            try {
                index = Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                WXLogUtils.e("", e)
                return
            }
            try {
                val slider = WXSlider::class.java
                // Looks up the field on WXSlider itself, because getDeclaredField only finds
                // fields declared by that exact class.
                val mViewPagerField = slider.getDeclaredField(
                    "mViewPager")
                mViewPagerField.isAccessible = true
                // Resolved on the field's declared type; the boolean argument is passed as true at
                // the call below to request a smooth scroll.
                val setCurrentItemMethod = mViewPagerField.type.getDeclaredMethod("superSetCurrentItem", Integer.TYPE, Boolean::class.java)
                setCurrentItemMethod.isAccessible = true
                val mViewPager = mViewPagerField.get(this) as? WXCircleViewPager
                if (mViewPager != null && mAdapter != null) {
                    // Indexes outside 0 until realCount are ignored.
                    if (index >= mAdapter.realCount || index < 0) {
                        return
                    }
                    // The adapter position is the index shifted by mAdapter.first: with first 1,
                    // index 2 goes to position 3.
                    setCurrentItemMethod.invoke(mViewPager, index + mAdapter.first, true)
                    if (mIndicator != null && mIndicator!!.hostView != null) {
                        // Only when the indicator lags behind is it set to the index and redrawn.
                        if (mIndicator!!.getHostView().realCurrentItem != index) {
                            WXLogUtils.d("setIndex >>>> correction indicator to $index")
                            mIndicator!!.getHostView().realCurrentItem = index
                            mIndicator!!.getHostView().invalidate()
                            if (mPageChangeListener != null && mAdapter != null) {
                                // The listener receives the same shifted adapter position used for
                                // the scroll.
                                mPageChangeListener.onPageSelected(index + mAdapter.first)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any reflection failure is printed, and the slider stays where it was.
                e.printStackTrace()
            }
        }
    }

    companion object{
        const val SMOOTH_ITEM="smooth_item"
    }
}
