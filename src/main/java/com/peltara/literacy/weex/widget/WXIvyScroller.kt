/*
 * Maps a Weex component onto a native scroll container. The host view is a HorizontalScrollView or
 * a ScrollView, picked when Weex creates it from the horizontal flag or the raw scrollDirection
 * attribute. The showScrollbar prop switches both scroll bars on that view.
 */
package com.peltara.literacy.weex.widget

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer

/**
 * The "ivy-scroller" component: a scrolling area, vertical unless "scrollDirection" is
 * "horizontal"; "showScrollbar" toggles the scroll bars.
 */
class WXIvyScroller(instance: WXSDKInstance?, parent: WXVContainer<*>?, data: BasicComponentData<*>?) :
        WXComponent<View>(instance, parent, data) {

    private var horizontal = false

    /**
     * The choice is made only here, so a scrollDirection set after the host exists changes the
     * flag but not the view already built.
     */
    override fun initComponentHostView(context: Context): View =
            if (horizontal || attrs?.get("scrollDirection") == "horizontal") HorizontalScrollView(context) else ScrollView(context)

    @WXComponentProp(name = "scrollDirection")
    fun setScrollDirection(direction: String?) {
        horizontal = direction == "horizontal"
    }

    @WXComponentProp(name = "showScrollbar")
    fun setShowScrollbar(show: Boolean) {
        hostView?.isVerticalScrollBarEnabled = show
        hostView?.isHorizontalScrollBarEnabled = show
    }
}
