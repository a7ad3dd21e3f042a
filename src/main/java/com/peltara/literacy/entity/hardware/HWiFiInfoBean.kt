/*
 * Holds one Wi-Fi network's SSID, BSSID and frequency, and checks whether a list contains a given
 * SSID.
 */
package com.peltara.literacy.entity.hardware

import java.io.Serializable

/**
 * Describe: wifi 信息
 */
class HWiFiInfoBean  : Serializable {
    var SSID: String = ""

    var BSSID: String = ""

    var frequency: Int = 0

    // 是否存在于列表中
    companion object {
        /**
         * Null or empty SSID returns false. Otherwise this returns true on the first exact match.
         */
        fun isHasSSID(list:List<HWiFiInfoBean>, SSID: String?): Boolean {
            if (SSID.isNullOrEmpty()) {
                return false
            }
            list.forEach {
                if (it.SSID == SSID) {
                    return true
                }
            }
            return false
        }
    }

}
