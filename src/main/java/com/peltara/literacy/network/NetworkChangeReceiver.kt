/*
 * Reacts to connectivity broadcasts: when an active network is available it logs that network's
 * details and calls RTAnalyze2.postDeviceInfo(); otherwise it does nothing.
 */
package com.peltara.literacy.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import com.peltara.literacy.executor.analyze.RTAnalyze2

class NetworkChangeReceiver: BroadcastReceiver() {
    companion object{
        const val TAG = "NetworkChangeReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val connectivityManager: ConnectivityManager = ContextWrapper(context).getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, so a broadcast announcing
        // loss of connectivity posts nothing.
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (networkInfo != null && networkInfo.isAvailable()) {
            // Records detailed state, subtype and the current time in milliseconds, so each change
            // can be traced in the log.
            Log.d(TAG, "NetworkChangeReceiver onReceive onReceive networkInfo is: $networkInfo state is: ${networkInfo.detailedState} extraInfo is: ${networkInfo.extraInfo} isConnected is: ${networkInfo.isConnected} subType is: ${networkInfo.subtype} subTypeName is: ${networkInfo.subtypeName} time is: ${System.currentTimeMillis()}")
            RTAnalyze2.postDeviceInfo()
        }
    }
}
