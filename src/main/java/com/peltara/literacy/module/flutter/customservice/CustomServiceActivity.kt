package com.peltara.literacy.module.flutter.customservice

import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.executor.PageLauncher

/**
 * The feedback / customer-service page. It is a Flutter page (CustomServicePlugin answers its
 * calls); with no Flutter engine in this build it hands on to the customer-service chat.
 */
class CustomServiceActivity : BaseActivity() {

    override fun initView() {
        if (!PageLauncher.toCustomerService(this)) toast("客服暂不可用")
        finish()
    }
}
