/*
 * Reads the active network from ConnectivityManager. A null context, a missing service or no
 * active network all mean not connected, and isWifi always asks through the application context.
 */
package com.example.platformcore.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.example.platformcore.app.BaseApp

@Suppress("DEPRECATION")
object ConnectUtil {

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = activeNetwork(context)?.isConnected == true

    /**
     * The app's active network is connected and goes over Wi-Fi.
     */
    @JvmStatic
    fun isWifi(): Boolean {
        val info = activeNetwork(BaseApp.sContext) ?: return false
        // Only TYPE_WIFI counts, so Ethernet or mobile data gives false.
        return info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    private fun activeNetwork(context: Context?): NetworkInfo? =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
}
