/*
 * On leaving a login page, checks through ActivityUtil whether a HomeActivity exists. If none
 * does, PageLauncher.toMainPage starts one before super.exitActivity closes this page.
 */
package com.peltara.literacy.module.login

import androidx.annotation.LayoutRes
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.home.HomeActivity

/**
 * Base of the login pages, which may be open before the home page exists: leaving one then opens
 * the home page in its place.
 */
abstract class PreHomeActivity(@LayoutRes layoutRes: Int) : BaseActivity(layoutRes) {

    override fun exitActivity() {
        if (!ActivityUtil.has(HomeActivity::class.java)) PageLauncher.toMainPage(this)
        super.exitActivity()
    }
}
