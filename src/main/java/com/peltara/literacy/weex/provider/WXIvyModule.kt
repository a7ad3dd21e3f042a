/*
 * Base for Weex modules that need the hosting WeexHelloActivity. getActivity first casts the
 * instance's context, then falls back to ActivityUtil.topActivity, and in non-release builds shows
 * a toast when both give null. Callers must still handle a null result.
 */
package com.peltara.literacy.weex.provider

import com.example.platformcore.Toolkit
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.taobao.weex.common.WXModule

abstract class WXIvyModule : WXModule() {

    protected fun getActivity(): WeexHelloActivity? {
        var activity = mWXSDKInstance?.context as? WeexHelloActivity
        if (activity == null) {
            // 通过Context无法找到时，获取最顶层的Activity
            activity = ActivityUtil.topActivity(WeexHelloActivity::class.java)
        }
        if (activity == null && !AppEnvUtil.isRelease()) {
            // 非正式环境，弹出提示便于调试
            Toolkit.toast("WXIvyModule  getActivity = null")
        }
        return activity
    }
    
}
