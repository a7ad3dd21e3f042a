/*
 * Landscape Weex activity that relaunches its page on configuration changes. preOrientation starts
 * as landscape, and a switch to portrait is only recorded. The next landscape change just restores
 * the flag, so reLunch runs only when a landscape change follows another landscape state.
 */
package com.peltara.literacy.weex.provider

import android.content.res.Configuration

class WXLandscapeActivity : WeexHelloActivity() {

    //记录上一次的屏幕方向
    private var preOrientation = Configuration.ORIENTATION_LANDSCAPE

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                preOrientation = Configuration.ORIENTATION_PORTRAIT
            }
            else -> if (preOrientation == Configuration.ORIENTATION_PORTRAIT) {
                //从竖屏切回时只记录状态，不重新加载
                preOrientation = Configuration.ORIENTATION_LANDSCAPE
            } else {
                reLunch()
            }
        }
    }

}
