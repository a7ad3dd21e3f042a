/*
 * Each check is true only when the build's channel, uppercased, names the vendor and the device
 * brand equals that vendor's exact case-sensitive string; the Huawei check also accepts HONOR
 * devices.
 */
package com.peltara.literacy.weex.module

import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.executor.RTVersion
import java.util.Locale

object WXChannel {
    fun isHuaweiChannel() =RTVersion.uMengChannel.uppercase(Locale.getDefault()) == "HUAWEI" && (DeviceUtil.getBrand() == "HUAWEI"||DeviceUtil.getBrand() == "HONOR")
    fun isOppoChannel() =RTVersion.uMengChannel.uppercase(Locale.getDefault()) =="OPPO" && DeviceUtil.getBrand() =="OPPO"
    fun isMeizuChannel() =RTVersion.uMengChannel.uppercase(Locale.getDefault()) =="MEIZU" && DeviceUtil.getBrand() =="Meizu"
    fun isXiaoMiChannel() =RTVersion.uMengChannel.uppercase(Locale.getDefault()) =="XIAOMI" && DeviceUtil.getBrand() =="Xiaomi"
}
