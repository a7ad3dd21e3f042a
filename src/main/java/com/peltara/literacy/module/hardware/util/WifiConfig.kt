/*
 * Reads the current Wi-Fi connection and the latest access point scan, converting results into
 * HWiFiInfoBean objects. getWiFiList supplies raw scan results, which get24GHzWiFiList filters to
 * the 2.4 GHz band and dedupes by SSID. getEqualBSSIDAnd24GScanResult searches such a list for a
 * BSSID. Every method returns null when the Wi-Fi service is unavailable.
 */
package com.peltara.literacy.module.hardware.util

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import com.peltara.literacy.entity.hardware.HWiFiInfoBean
import com.peltara.literacy.global.ReadToolApp

class WifiConfig {

    companion object {
        fun getConnectWiFi(context: Context): HWiFiInfoBean? {
            val applicationContext: Context = context.applicationContext
            // The safe cast gives null when the service is not a WifiManager, and the method then
            // returns null.
            val wifiManager: WifiManager? = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            wifiManager?.let {
                val wifiInfo = it.connectionInfo
                val hWiFiInfoBean = HWiFiInfoBean()
                if (wifiInfo.ssid != null) {
                    var ssid = wifiInfo.ssid
                    // This strips one surrounding pair of quotes, turning "\"Home\"" into "Home"
                    // and leaving an unquoted name unchanged.
                    if (ssid.indexOf("\"") == 0) ssid = ssid.substring(1, ssid.length)
                    if (ssid.lastIndexOf("\"") == ssid.length - 1) ssid = ssid.substring(0, ssid.length - 1)
                    hWiFiInfoBean.SSID = ssid
                }
                if (wifiInfo.bssid != null) {
                    hWiFiInfoBean.BSSID = wifiInfo.bssid
                }
                // A bean is returned even when both SSID and BSSID are null, with those fields
                // left unset.
                return hWiFiInfoBean
            }
            return null
        }

        fun get24GHzWiFiList(): List<HWiFiInfoBean>? {
            val scanResults = getWiFiList()
            scanResults?.let {
                val hWiFiInfoBeanlist = mutableListOf<HWiFiInfoBean>()
                for (scanResult in it) {
                    // Only the first result per SSID is kept. Two access points named "Lab" at
                    // 2412 and 2437 MHz yield one bean at 2412, and one at 5180 MHz is skipped.
                    if (is24GHzWifi(scanResult.frequency) && !HWiFiInfoBean.isHasSSID(hWiFiInfoBeanlist, scanResult.SSID)) {
                        val hWiFiInfoBean = HWiFiInfoBean()
                        hWiFiInfoBean.SSID = scanResult.SSID
                        hWiFiInfoBean.BSSID = scanResult.BSSID
                        hWiFiInfoBean.frequency = scanResult.frequency
                        hWiFiInfoBeanlist.add(hWiFiInfoBean)
                    }
                }
                return hWiFiInfoBeanlist
            }
            return null
        }

        fun getWiFiList(): List<ScanResult>? {
            // Uses the application-wide context from ReadToolApp, so no caller context is needed.
            val wifiManager = ReadToolApp.sContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            wifiManager?.let {
                // Only the disabled state returns null, while enabling and enabled states go on to
                // scan.
                if (it.wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    return null
                }
                // startScan only requests a scan, so scanResults returns the most recent cached
                // results, which may predate this request.
                it.startScan()
                val scanResults: List<ScanResult> = it.scanResults
                for (scanResult in scanResults) {
                    val frequency = scanResult.frequency
                }
                return it.scanResults
            }
            return null
        }

        fun getEqualBSSIDAnd24GScanResult(scanResults: List<ScanResult>?, bssid: String?): ScanResult? {
            // A null or empty BSSID never matches, so the list is not searched.
            if (bssid.isNullOrEmpty()) {
                return null
            }
            scanResults?.let {
                for (scanResult in it) {
                    // The first match in list order is returned, and a BSSID seen only on 5 GHz
                    // gives null.
                    if (scanResult.BSSID == bssid && is24GHzWifi(scanResult.frequency)) {
                        return scanResult
                    }
                }
            }
            return null
        }

        fun is24GHzWifi(frequency: Int): Boolean {
            // The range is inclusive in MHz, so 2412 (channel 1) and 2484 pass while 5180 fails.
            return 2401 <= frequency && 2499 >= frequency
        }
    }
}
