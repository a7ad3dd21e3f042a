package com.peltara.literacy.entity.screen

import java.io.Serializable

/**
 * 设备信息
 */
class DeviceInfoBean(
    var friendlyName: String, // 设备名称
    var serialNumber: String // 设备序列号
) : Serializable
