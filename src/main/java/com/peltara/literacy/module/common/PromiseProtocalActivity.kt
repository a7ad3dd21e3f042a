/*
 * Shows one full-size picture with a fixed title. initView asks RTCommon for the app config, and
 * once the callback delivers it, the promise_protocol picture is loaded into ivPic. launch opens
 * the screen through PageLauncher.
 */
package com.peltara.literacy.module.common

import android.app.Activity
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityPromiseProtocalBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTCommon

class PromiseProtocalActivity : BA<ActivityPromiseProtocalBinding>(R.layout.activity_promise_protocal) {

    override fun initView(binding: ActivityPromiseProtocalBinding) {
        title = "备案内容承诺公示"
        RTCommon.getAppConfig {
            // A missing promise_protocol or pic_url is passed to the loader as an empty string.
            imageLoad(it.promise_protocol?.pic_url ?: "").cancelOSS().cancelCrop().sizeOriginal().into(binding.ivPic)
        }
    }


    companion object {
        @JvmStatic
        fun launch(a: Activity?) {
            PageLauncher.start(a, PromiseProtocalActivity::class.java)
        }
    }
}
