/*
 * Provides static checks for Bluetooth Low Energy support and for whether any location provider is
 * switched on.
 */
package com.peltara.literacy.module.hardware.util

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

class BluetoothUtil {

    companion object {
        fun isSupportLE(context: Context): Boolean {
            // The API level test short-circuits, so on API levels below 18 the package manager is
            // never queried.
            return Build.VERSION.SDK_INT >= 18 && context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        }

        fun isOpenGPS(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE)
            // A missing service, or one of another type, counts as location being off.
            if (locationManager == null || locationManager !is LocationManager) {
                return false
            }
            val lm: LocationManager = locationManager
            val isGPSProvider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Either the GPS or the network provider being enabled is enough to return true.
            return isGPSProvider || isNetworkProvider
        }
    }
}
