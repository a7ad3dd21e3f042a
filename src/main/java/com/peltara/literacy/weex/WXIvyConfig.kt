/*
 * Holds shared string keys for native messages and for per-page options of the weex container; the
 * option keys use the same strings as those in WXPage, so either set fills the same option map.
 */
package com.peltara.literacy.weex

/**
 * weex config
 */
object WXIvyConfig {
    const val VALUE = "value"
    const val TYPE = "type"
    const val MSG = "msg"

    /**
     * 监听 weex 页面的消息的 action
     */
    const val ACTION_NATIVE_MSG = "com.peltara.literacy.ACTION_NATIVE_MSG"

    /**
     * weex页面是否横屏
     */
    const val KEY_LANDSCAPE = "isLandscape"

    /**
     * 是否隐藏状态栏
     */
    const val KEY_HIDE_STATUS = "hideStatusBar"

    /**
     * 该weex页面对应weex端页面的页面名称
     */
    const val KEY_PAGE_NAME = "openedPageName"

    /**
     * 当前Activity是否成为最后一个页面时，就直接销毁
     */
    const val KEY_FINISH_IN_WEEX = "isFinishInWeex"

    /**
     * 是否开启音量键控制模块
     */
    const val KEY_VOLUME_CONTROL = "volumeControl"
}
