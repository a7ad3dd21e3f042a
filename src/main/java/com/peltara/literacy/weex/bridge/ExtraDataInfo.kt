/*
 * Snapshots device metrics and the phone number into read-only values, each read once when an
 * instance is constructed. Initializers run in declaration order, so containerHeight can subtract
 * navHeight from screenHeight.
 */
package com.peltara.literacy.weex.bridge

import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.global.ClientN

/**
 * 扩展提供的信息
 */
class ExtraDataInfo {
    /**
     * 屏幕宽度
     */
    val screenWidth = DeviceUtil.getScreenWidth()

    /**
     * 屏幕高度
     */
    val screenHeight = DeviceUtil.getScreenHeight()

    /**
     * 状态栏高度，单位dp
     */
    val statusBarHeight = DeviceUtil.getStatusBarHeightDpValue()

    /**
     * 导航栏高度，单位dp
     */
    val navHeight = DeviceUtil.getActionBarSizeDpValue() - DeviceUtil.getDefaultBarHeightDpValue() + 10

    /**
     * 内容区域高度
     */
    val containerHeight = screenHeight - navHeight

    /**
     * 电话号码
     */
    val phoneNumber = ClientN.phone()

    /**
     * 手机品牌
     */
    val brand = DeviceUtil.getBrand()

    val hasNotch = DeviceUtil.hasNotch()

    val isPad = DeviceUtil.isPad()
}
