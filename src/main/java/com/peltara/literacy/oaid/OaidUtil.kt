/*
 * Fetches the device OAID once the stored privacy-agreement flag is set, and caches it under
 * "oaid_value". It then reports device info on the UI thread. A failed fetch is ignored and
 * nothing is stored, so a later call tries again.
 */
package com.peltara.literacy.oaid

import android.content.Context
import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.oaid.MdidSdkUtil

object OaidUtil {

    fun getOaid(context: Context) {
        if (!SPUtils.getInstance().getBoolean(SPUtils.userProtocol, false)) {
            // 未同意隐私协议
            return
        }
        // A cached value skips the SDK entirely, so the SDK is queried only until its first
        // success.
        val oaid = SPUtils.getInstance().getString("oaid_value")
        if (Toolkit.isEmpty(oaid)) {
            MdidSdkUtil.getDeviceIds(context, object : MdidSdkUtil.IIdentifierCallback {
                override fun onSuccess(oaid: String, vaid: String, aaid: String) {
                    SPUtils.getInstance().put("oaid_value", oaid)
                    // 传递oaid参数 设备信息上报
                    Executors.runOnUi {
                        RTAnalyze2.postDeviceInfo(true)
                    }
                }

                override fun onFail(msg: String) {
                }
            })
        }
    }
}
