/*
 * Defines routing interceptors that receive a mutable parameter map, optional options and route
 * info, and return a Boolean. The three-argument intercept defaults to the two-argument form,
 * which returns false, so an implementation may override either one. The factory turns a name
 * string into a concrete interceptor and, outside release builds, wraps it in a logging wrapper.
 * The fragment and Weex interceptors open the page named by info.className and always return true.
 */
package com.peltara.literacy.executor.router

import android.app.Activity
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.db.orm.RouterInfoEntity
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.weex.bridge.WeexUtil
import java.io.Serializable
import java.io.UnsupportedEncodingException

/**
 * 路由拦截器
 */
interface  RouterInterceptor{
    /**
     * Default forwarding lets interceptors that ignore route info override only the shorter
     * overload and still be reached through this one.
     */
    @Throws(UnsupportedEncodingException::class)
    fun intercept(params:HashMap<String,Serializable>, options: List<String>?,info: RouterInfoEntity):Boolean{
        return intercept(params, options)
    }
    @Throws(UnsupportedEncodingException::class)
    fun intercept(params: HashMap<String,Serializable>, options:List<String>?):Boolean{
        return false
    }
    fun priority():Int{
        return PRIORITY_HIGH
    }
    class Factory{
        companion object {
            @Throws(Throwable::class)
            fun newInstance(a:Activity?, name:String):RouterInterceptor{
                // The name must equal one of the string constants handled below; any other value
                // throws RTException instead of returning null.
                val interceptor:RouterInterceptor=when(name){
                    STRING_FORMAT->StringFormatInterceptor()
                    FIELDS_MAP->FieldsMapInterceptor()
                    URL_DECODE->UrlDecodeInterceptor()
                    INT_FORMAT->IntFormatInterceptor( )
                    BOOLEAN_FORMAT-> BooleanFormatInterceptor( )
                    FRAGMENT->FragmentInterceptor(a)
                    LOGIN->LoginInterceptor()
                    WEEX->WeexInterceptor(a)
                    else->throw RTException("RouterInterceptor error name:$name")
                }
                // Callers get the wrapper in non-release environments, so code should not depend
                // on the concrete interceptor type.
                return if (!AppEnvUtil.isRelease()) RouterInterceptorWrapper(interceptor) else interceptor
            }
        }
    }
    /**
     * 包装拦截器，在非release环境下加入调试日志
     */
    private class RouterInterceptorWrapper(val internal:RouterInterceptor):RouterInterceptor , BaseKitK {
        /**
         * Params are logged before and after because an interceptor may change the map in place.
         * The call goes to the inner three-argument overload, so only one before/after pair is
         * logged per call.
         */
        override fun intercept(params: HashMap<String, Serializable>, options: List<String>?, info: RouterInfoEntity): Boolean {
            log("${internal.javaClass.simpleName}, info, before:$params, options:$options")
            val result = internal.intercept(params, options, info)
            log("${internal.javaClass.simpleName}, info, after:$params, result:$result")
            return result
        }
        override fun intercept(params: HashMap<String, Serializable>, options: List<String>?): Boolean {
            log("${internal.javaClass.simpleName}, before:$params, options:$options")
            val result = internal.intercept(params, options)
            log("${internal.javaClass.simpleName}, after:$params, result:$result")
            return result
        }
    }
    companion object {
       const val PRIORITY_HIGH=1
       const val PRIORITY_MEDIUM=50
       const val PRIORITY_LOW=99

        const val URL_DECODE="decode"
        const val STRING_FORMAT="string"
        const val INT_FORMAT="int"
        const val BOOLEAN_FORMAT="boolean"
        const val FIELDS_MAP="map"
        const val FRAGMENT="fragment"
        const val LOGIN="login"
        const val WEEX="weex"
        const val LOGIN_YOUZAN="login_youzan"
    }
}
/**
 *  弹Fragment
 */
private class FragmentInterceptor(private val activity: Activity?) :
    RouterInterceptor {

    override fun priority(): Int {
        return RouterInterceptor.PRIORITY_LOW
    }

    override fun intercept(params: HashMap<String, Serializable>,options: List<String>?, info: RouterInfoEntity): Boolean {
        // Each map entry becomes a Pair, and the array is spread into the vararg parameter.
        PageLauncher.toFragment(activity, info.className, *params.toList().toTypedArray())
        return true
    }
}
/**
 * weex 界面拦截
 */
private class WeexInterceptor(val a: Activity?) :
    RouterInterceptor {
    override fun priority(): Int {
        return RouterInterceptor.PRIORITY_LOW
    }
    override fun intercept(params: HashMap<String, Serializable>, options: List<String>?, info: RouterInfoEntity): Boolean {
        // The converted map is passed twice: once as is, and once as a separate copy typed with
        // nullable values.
        val wxParams = params.convert()
        WeexUtil.launch(a, info.className, wxParams, HashMap<String, Any?>(wxParams))
        return true
    }

    /**
     * Copies each entry into a presized map so the Serializable values can be used where the value
     * type is Any.
     */
    private fun HashMap<String, Serializable>.convert(): HashMap<String, Any> {
        val newParams = HashMap<String, Any>(this.size)
        for ((key, value) in this) {
            newParams[key] = value
        }
        return newParams
    }
}
