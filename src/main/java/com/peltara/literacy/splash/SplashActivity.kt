/*
 * Decides how the app starts: with a saved login it goes straight on, otherwise a guest-token
 * request races a five-second timeout. Either path ends in toHome, which asks once for the ad
 * data. openHome then starts the main page, forwards the launch Uri to the router and finishes.
 * The done and opened flags let each step run only once, whichever callback comes first.
 */
package com.peltara.literacy.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTAd
import com.peltara.literacy.executor.RTGuest
import com.peltara.literacy.executor.RTRouter
import com.peltara.literacy.executor.RTUser

/**
 * The launcher: restores the saved login (or gets a guest token), fetches the splash ad, then opens
 * the home page and, when started with a link, that link.
 */
class SplashActivity : BaseActivity(R.layout.activity_splash_splash) {

    /**
     * Set by whichever of the token callback and the timeout comes first; the later one returns.
     */
    private var done = false

    override fun isFullScreen() = true

    /** The member's remind waits for the home page this page opens. */
    override fun isShowRemindDialog() = false

    override fun initView() {
        // Only a result of 1 skips the guest token.
        if (RTUser.autoLogin(this) == 1) {
            toHome()
        } else {
            RTGuest.courseGuestToken(this) { toHome() }
            // Without an answer from the server the home page opens anyway, as a guest.
            postDelayed(GUEST_TIMEOUT) { toHome() }
        }
    }

    private fun toHome() {
        if (done || isFinishing) return
        done = true
        // The splash ad that home shows (RTAd.showAd) is the one stored here. Home opens even when
        // the saved login's answer has closed this page meanwhile.
        RTAd.requestAdData { openHome() }
    }

    private var opened = false

    private fun openHome() {
        if (opened) return
        opened = true
        PageLauncher.toMainPage(this)
        // The link is handed on after the main page is started, so it opens above home.
        val uri = intent?.data
        if (uri != null) RTRouter.launchUri(null, uri)
        // Finishing keeps back from returning to the splash.
        finish()
    }

    companion object {
        private const val GUEST_TIMEOUT = 5000L

        /**
         * Starts the app at this page and then opens [uri] (e.g. from a WeChat message).
         */
        @JvmStatic
        fun launch(context: Context, uri: Uri?) {
            val intent = Intent(context, SplashActivity::class.java)
            if (uri != null) intent.data = uri
            // Starting an activity from a non-Activity context requires a new task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
