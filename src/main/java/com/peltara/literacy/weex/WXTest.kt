/*
 * Opens a weex page from whichever activity is currently on top, for trying pages out; the single
 * landscape flag sets both the landscape and the hidden status bar options.
 */
package com.peltara.literacy.weex

import android.app.Activity
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.weex.bridge.WeexUtil
import java.util.HashMap

object WXTest {

    const val testPage = "pages/product-list/index.js"
    /**
     * 测试跳转 WX 页面
     *
     * @param isLandscape 是否横屏
     * @param path WX 页面路径
     */
    fun toWXTestPage(
        isLandscape: Boolean = false,
        path: String = testPage,
        params:HashMap<String,Any>? = null
    ) {
        // The top activity may be null, and it is passed to WeexUtil.launch without a check.
        val activity: Activity? = ActivityUtil.topActivity()
        WeexUtil.launch(
            activity,
            path,
            params,
            hashMapOf<String, Any>(
                WXIvyConfig.KEY_LANDSCAPE to isLandscape,
                WXIvyConfig.KEY_HIDE_STATUS to isLandscape
            )
        )
    }

    fun toWXTestPage2() {
    }
}
