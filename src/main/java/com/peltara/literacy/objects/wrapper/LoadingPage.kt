/*
 * Shows and hides a loading indicator on one activity. It passes the call to that activity when
 * the activity implements ILoading, and otherwise uses ViewUtil's loading dialog.
 */
package com.peltara.literacy.objects.wrapper

import android.app.Activity

import com.example.platformcore.Toolkit
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.view.util.ViewUtil
import com.peltara.literacy.R
import com.peltara.literacy.global.interfaces.ILoading

import java.lang.ref.WeakReference

/**
 * 外部传入 toast显示 ，有ILoading实现用ILoading，否则用系统的Loading
 */
class LoadingPage(a: Activity? = null,
                  private val text: String? = null,
                  private val cancelable: Boolean = true) : ILoading {
    /**
     * A weak reference, so this object does not keep the activity alive. With no argument it
     * captures whichever activity is on top at construction.
     */
    private val page = WeakReference<Activity>(a?:ActivityUtil.topActivity())

    override fun showLoading() {
        showLoading(text)
    }

    @Deprecated("")
    override fun showLoading(text: String?) {
        val activity = page.get()
        if(!Toolkit.isValid(activity))return
        val realText = text?: ResourceUtil.getString(R.string.is_loading)
        // The indicator is shown only while the activity is still on top. hideLoading has no such
        // check, so it can still dismiss the indicator after another page has come forward.
        if(ActivityUtil.topActivity()==activity) {
            if(activity is ILoading ){
                (activity as ILoading).showLoading(realText)
            }else ViewUtil.showLoading(activity,cancelable,realText)
        }
    }

    override fun hideLoading() {
        val activity = page.get()
        if(!Toolkit.isValid(activity))return
        if(activity is ILoading ){
            (activity as ILoading).hideLoading()
        }else ViewUtil.hideLoadingDialog(activity)
    }
}
