/*
 * Turns a route path or URI into an Activity launch. URIs with the mp scheme are handed to
 * IvyModule as a mini program launch. Other URIs become a host-plus-path route key and a parameter
 * map, with some values converted to Int or Short, and explicit pairs are merged over them.
 * doLaunch looks the route up in RouterMap and runs its interceptors in priority order. Only if
 * none of them stops the launch does it build an explicit Intent carrying every parameter as an
 * extra.
 */
package com.peltara.literacy.executor

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.db.orm.RouterInfoEntity
import com.peltara.literacy.executor.router.RouterInterceptor
import com.peltara.literacy.executor.router.RouterMap
import com.peltara.literacy.executor.router.RouterUtil
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.weex.bridge.IvyModule
import java.io.Serializable
import java.util.HashMap
import java.util.LinkedHashMap

object RTRouter : BaseObject() {

    private const val MP_SCHEME = "mp"
    private const val TAG = "Router_Jump"
    private const val KEY_USERNAME = "username"

    /**
     * Skips URI parsing, so params keep the types the caller gave; returns false when no route
     * matches or an interceptor stops the launch.
     */
    fun launchPath(activity: Activity?, path: String,
                   vararg params: Pair<String, Serializable>): Boolean {

        return doLaunch(activity, path, params.toMap())
    }

    fun launchUri(activity: Activity?, uri: String) = launchUri(activity, Uri.parse(uri))

    fun launchUri(activity: Activity?, uri: Uri) = internalLaunch(activity, uri, emptyArray())

    fun launchUri(activity: Activity?, uri: String, vararg params: Pair<String, Serializable>): Boolean {
        return internalLaunch(activity, Uri.parse(uri), params)
    }

    private fun internalLaunch(activity: Activity?, uri: Uri,
                               pairs: Array<out Pair<String, Serializable>>,
                               cb: ((Intent) -> Unit)? = null): Boolean {

        // The "mp" scheme opens a mini program; the username query parameter selects it
        if (uri.scheme == MP_SCHEME) {
            // str stays empty when the URI has no username parameter, and is still passed on as
            // is.
            var str = ""
            val sb = StringBuffer()
            val data = RouterUtil.splitQueryParameters(uri)
            for (m in data) {
                if (m.key != KEY_USERNAME) {
                    sb.append(m.key).append("=").append(m.value).append("&")
                } else {
                    str = m.value
                }
            }
            val params = if (sb.isNotEmpty()) {
                val params = sb.substring(0, sb.length -1)
                "${uri.host}${uri.path}?$params"
            } else {
                "${uri.host}${uri.path}"
            }
            IvyModule().launchWXMiniProgram(str, params, "")
            return true
        } else {
            val path = "${uri.host}${uri.path}"
            val map = mutableMapOf<String, Serializable>()
            val data = RouterUtil.splitQueryParameters(uri)
            for (m in data) {
                when {
                    RouterMap.integerKeys.contains(m.key) -> {
                        // Keys in RouterMap.integerKeys become Int when parsable ("12" to 12);
                        // otherwise the raw string is kept, so receivers may see either type.
                        val converted = m.value.toIntOrNull()
                        if (converted != null) {
                            map[m.key] = converted
                        } else {
                            map[m.key] = m.value
                        }
                    }
                    m.key == "from" -> {
                        // "from" is narrowed to Short; "70000" is outside Short's range, so
                        // toShortOrNull gives null and the string is kept.
                        val x = m.value.toShortOrNull()
                        if (x != null) {
                            map[m.key] = x
                        } else {
                            map[m.key] = m.value
                        }
                    }
                    else -> map[m.key] = m.value
                }
            }
            // Applied after the query values, so explicit pairs overwrite same-named query
            // parameters.
            pairs.forEach { map[it.first] = it.second }
            return doLaunch(activity, path, map, cb)
        }
    }

    private fun doLaunch(activity: Activity?, path: String, map: Map<String, Serializable>,
                         cb: ((Intent) -> Unit)? = null): Boolean {
        // A null route lookup falls through to return false without launching anything.
        RouterMap.getRouterInfo(activity, path, map)?.let { item ->
            val a: Activity? = if (cb != null) {
                // A result callback requires activity to be a non-null BaseActivity, as the cast
                // fails otherwise.
                activity as BaseActivity
            } else {
                activity ?: ActivityUtil.topActivity()
            }
            // A HashMap (including the LinkedHashMap built by internalLaunch) is reused as is;
            // other maps are copied. Interception runs before the extras are copied, so any change
            // it makes to params reaches the Intent.
            val params = (map as? HashMap<String, Serializable>) ?: LinkedHashMap(map)
            if (intercept(a, item, params)) {
                return@doLaunch false
            }
            val intent = Intent()
            // The component is built from the class name stored on the route entity, using the
            // application context.
            intent.component = ComponentName(ReadToolApp.sContext, item.className)
            params.forEach { (k, v) -> intent.putExtra(k, v) }
            if (a != null) {
                if (cb != null) {
                    (a as BaseActivity).startForResult(intent, cb)
                } else {
                    a.startActivity(intent)
                }
            } else {
                // With no activity at all, starting from the application context needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ReadToolApp.sContext.startActivity(intent)
            }
            return true
        }
        return false
    }

    private fun intercept(a: Activity?, info: RouterInfoEntity,
                          params: HashMap<String, Serializable>): Boolean {
        var intercepted = false
        // interceptors and options are JSON string arrays on the route entity, paired by index, so
        // both must have the same length.
        val interceptors = GsonHelper.parseList(info.interceptors, String::class.java)
        if (!isEmpty(interceptors)) {
            val ops = GsonHelper.parseList(info.options, String::class.java)
            val interceptorSize = interceptors!!.size
            if (ops != null && interceptorSize == ops.size) {
                val holders = ArrayList<InterceptorHolder>(interceptors.size)
                interceptors.forEachIndexed { i, clazzName ->
                    val interceptor = RouterInterceptor.Factory.newInstance(a, clazzName)
                    val options = ops[i]
                    holders.add(InterceptorHolder(interceptor, options))
                }
                // Interceptors run in ascending priority order
                holders.sort()
                for (holder in holders) {
                    // Each options entry is itself parsed as a JSON string list before it reaches
                    // its interceptor.
                    val param = GsonHelper.parseList(holder.options, String::class.java)
                    intercepted = holder.interceptor.intercept(params, param, info)
                    // The first interceptor returning true ends the chain and cancels the launch.
                    if (intercepted) {
                        break
                    }
                }
            } else if (!isRelease()) {
                // On a length mismatch only non-release builds throw; release builds skip
                // interception and go on to launch.
                throw IllegalStateException("error size for interceptors")
            }
        }
        return intercepted
    }

    private class InterceptorHolder(val interceptor: RouterInterceptor, val options: String)
        : Comparable<InterceptorHolder> {

        override fun compareTo(other: InterceptorHolder): Int {
            // A negative result sorts this holder first, so a priority of 1 runs before a priority
            // of 5.
            return interceptor.priority() - other.interceptor.priority()
        }
    }
}
