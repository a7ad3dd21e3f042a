/*
 * Hosts one web page fragment in a container. initView gets the fragment from the overridable
 * generateFragment, attaches the "url" extra to it as an argument and swaps it into the container.
 * The status text color and the page name come from the fragment when it is a BaseFragment2 or a
 * BaseFragment. launch starts this activity with the url extra.
 */
package com.peltara.literacy.module.mall

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseFragment
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.utils.ViewUtil2

open class WebActivity : BaseActivity(R.layout.fragment_container) {

    /**
     * Set in initView and read by getStatusTextColor and getPageName; null until initView runs.
     */
    private var fragment: Fragment? = null

    open fun generateFragment(): Fragment {
        return WebFragment()
    }

    override fun initView() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        fragment = generateFragment()
        val url = intent?.getStringExtra(KEY_URL)
        // A missing or empty extra leaves the fragment without arguments.
        if (!url.isNullOrEmpty()) {
            val args = Bundle()
            args.putString(KEY_URL, url)
            fragment!!.arguments = args
        }
        supportFragmentManager.beginTransaction().replace(R.id.ivyFragmentContainer, fragment!!).commit()

        // The status bar is made transparent only when the fragment is a BaseFragment2 that
        // reports a non-null text color.
        val baseFragment = fragment as? BaseFragment2
        if (baseFragment?.getStatusTextColor() != null) {
            ViewUtil2.performStatusTransparent(self)
        }
    }

    override fun onResume() {
        super.onResume()
        notifyStatusTextColorChanged()
    }

    override fun getStatusTextColor(): Int? {
        // Once a fragment exists, its value is returned, which is null when it is not a
        // BaseFragment2; the superclass value is used only before initView.
        if (fragment != null) {
            return (fragment as? BaseFragment2)?.getStatusTextColor()
        }
        return super.getStatusTextColor()
    }

    companion object {
        const val KEY_URL = "url"

        fun launch(self: Activity?, url: String) {
            PageLauncher.startAny(self, WebActivity::class.java, KEY_URL to url)
        }
    }

    /**
     * Empty when there is no fragment or it is not a BaseFragment.
     */
    override fun getPageName(): String =
        (fragment as? BaseFragment)?.pageName ?: ""

}
