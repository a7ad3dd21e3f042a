/*
 * OkHttp interceptor that lets each request finish and then inspects the connection used. When the
 * connection's route host equals HOST, it records that socket's IP into a shared list exposed as
 * IP. Requests to other hosts only pass through.
 */
package com.peltara.literacy.network.internal

import com.peltara.literacy.base.BaseKitK
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.http.RealInterceptorChain

class TrackInterceptor : Interceptor, BaseKitK {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val connection = (chain as? RealInterceptorChain)?.connection()
        val routeHost = (connection as? RealConnection)?.route()?.address()?.url()?.host()
        if (routeHost != null && routeHost == HOST) {
            val socketAddress = connection!!.route().socketAddress()
            var ip = socketAddress.address?.hostAddress
            if (ip == null || routeHost.isEmpty()) {
                // Fallback when no resolved address is available: the IP is cut from the socket
                // address's text form.
                ip = socketAddress.toString().substring(START_INDEX)
            }
            // The unlocked check skips the lock for known IPs, and the second check inside the
            // lock stops two threads adding the same IP.
            if (!ipList.contains(ip)) {
                synchronized(ipList) {
                    if (!ipList.contains(ip)) {
                        ipList.add(ip)
                    }
                }
                log("address ${socketAddress::class.java.canonicalName}   ip:$ip")
            }

        }


        return response
    }

    companion object {
        private const val START_INDEX = 19
        private const val HOST="tracking.host.example"

        private val ipList = arrayListOf<String>()
        /**
         * Returns the live list itself, not a copy.
         */
        val IP: ArrayList<String>
            get() = ipList;
    }

}
