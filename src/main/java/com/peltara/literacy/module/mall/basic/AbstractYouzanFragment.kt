/*
 * Gives subclasses a lookup of their YouzanBrowser by the id they return, and a default refresh
 * that reloads it.
 */
package com.peltara.literacy.module.mall.basic

import com.peltara.literacy.base.BaseFragment2
import com.youzan.androidsdkx5.YouzanBrowser

/**
 * A fragment that shows a Youzan shop page in the YouzanBrowser of its layout
 * ([getWebViewId]).
 */
abstract class AbstractYouzanFragment : BaseFragment2() {

    protected val TAG: String = javaClass.simpleName

    abstract fun getWebViewId(): Int

    /**
     * Null before the fragment's view exists and after it is gone, because the lookup goes through
     * view.
     */
    fun getWebView(): YouzanBrowser? = view?.findViewById(getWebViewId())

    /**
     * Pull to refresh: loads the page again.
     */
    open fun onRefresh() {
        getWebView()?.reload()
    }
}
