/*
 * Fetches the device's oaid, vaid and aaid through MdidSdkHelper and reports them to a single
 * callback. getDeviceIds stores the callback in a shared field and then calls initSdk. initSdk
 * starts the SDK with a listener that reads that field when results arrive, so a later call
 * replaces the callback an earlier listener will use. Failures can come from the listener or from
 * the init return code, and both go to onFail.
 */
package com.peltara.oaid

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import kotlin.jvm.JvmStatic

object MdidSdkUtil {

    fun log(logInfo: String) {
    }


    /**
     * Kept on the object so the SDK listener can reach the most recent caller; only one callback
     * is held at a time.
     */
    private var iIdentifierCallback: IIdentifierCallback? = null

    private fun initSdk(context: Context?): Int {
        return MdidSdkHelper.InitSdk(context, true, object : IIdentifierListener {
            override fun OnSupport(
                isSupport: Boolean,
                idSupplier: IdSupplier?
            ) {
                // A null supplier reports failure and no ids.
                if (idSupplier == null) {
                    iIdentifierCallback?.onFail("idSupplier == null")
                    log("idSupplier == null")
                    return
                }
                // Missing ids become empty strings, so onSuccess never receives null.
                val oaid = idSupplier.oaid ?: ""
                val vaid = idSupplier.vaid ?: ""
                val aaid = idSupplier.aaid ?: ""
                // The ids are read first, but only isSupported decides between onSuccess and
                // onFail.
                if (idSupplier.isSupported) {
                    iIdentifierCallback?.onSuccess(oaid, vaid, aaid)
                } else {
                    iIdentifierCallback?.onFail("不支持的设备")
                }
            }
        })
    }

    interface IIdentifierCallback {
        fun onSuccess(oaid: String, vaid: String, aaid: String)
        fun onFail(msg: String)
    }

    /**
     * Lets Java callers invoke MdidSdkUtil.getDeviceIds without going through INSTANCE.
     */
    @JvmStatic
    fun getDeviceIds(cxt: Context, iIdentifierCallback: IIdentifierCallback) {
        // Must be set before initSdk, because the listener created there reads this field.
        this.iIdentifierCallback = iIdentifierCallback
        val costtime = System.currentTimeMillis()
        val errCode = initSdk(cxt)
        // Elapsed initialisation time in milliseconds.
        val costtime3 = System.currentTimeMillis() - costtime
        log("初始化 MdidSdk Sdk用时" + costtime3 + "/ms")
        // MdidSdk 初始化返回码
        when (errCode) {
            // This code only logs, which leaves the result to the listener; the log says that
            // listener may run on a worker thread.
            1008614 -> log("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程")
            // Each of the remaining listed codes passes its own message to onFail. Any code that
            // is not listed only reaches the final log.
            1008612 -> {
                log("不支持的设备")
                this.iIdentifierCallback?.onFail("不支持的设备")
            }
            1008613 -> {
                log("加载配置文件出错")
                this.iIdentifierCallback?.onFail("加载配置文件出错")
            }
            1008611 -> {
                log("不支持的设备厂商")
                this.iIdentifierCallback?.onFail("不支持的设备厂商")
            }
            1008615 -> {
                log("反射调用出错")
                this.iIdentifierCallback?.onFail("反射调用出错")
            }
        }
        log("return value: $errCode")
    }
}
