/*
 * Shows a shop web page in a YouzanBrowser-based fragment with a scrolling title, an exit button
 * and a share button. The starting address comes from YouzanUtil.getShopUrlAsync. Each time a page
 * finishes loading, onPageFinished builds share data from that page's url and title, unless the
 * url carries _hideShareButton=1. onShareClick hands the stored shareData to the bottom share
 * dialog, so a click before any page allows sharing does nothing.
 */
package com.peltara.literacy.module.mall

import android.net.Uri
import android.view.View

import com.example.platformcore.view.util.ViewUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.executor.router.RouterUtil
import com.peltara.literacy.module.mall.basic.YouzanFragment
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.umeng.entity.share.ShareDataBean
import com.youzan.androidsdkx5.YouzanBrowser

open class WebFragment : YouzanFragment() {

    /**
     * Uses the browser's own title, not the passed one; null becomes an empty string.
     */
    override fun getWebTitle(view: YouzanBrowser, title: String): String {
        return view.title ?: ""
    }

    override fun initTitleBar(rootView: View) {
        super.initTitleBar(rootView)
        // 设置标题滚动
        ViewUtil.setTextViewMarquee(titleBarTitle)
        // 退出点击事件
        rootView.findViewById<View>(R.id.titleBarWebExit).setOnClickListener { (activity as? BaseActivity)?.exitActivity() }
        // 设置分享数据
        if (url.isNotEmpty()) {
            val shareData = ShareDataBean()
            shareData.apply {
                url = this@WebFragment.url
                content = "小树读书"
                title = "小树读书"
            }
            setShareData(null)
        } else {
            RTBug.postDefinedError(activity, 167184, "WebFragment initTitleBar url should not be empty")
        }
    }

    /**
     * Set only in onPageFinished and read by onShareClick; null until a page that allows sharing
     * finishes.
     */
    private var shareData: ShareDataBean? = null
    override fun onPageFinished(view: YouzanBrowser, url: String) {
        val title = view.title
        // 隐藏分享按钮
        var isShowShare = true
        // Any query entry _hideShareButton equal to "1" hides sharing. For
        // "?a=2&_hideShareButton=1" isShowShare becomes false, while "_hideShareButton=0" keeps it
        // true.
        val map = RouterUtil.splitQueryParameters(Uri.parse(url))
        for (entry in map.entries) {
            if (entry.key == "_hideShareButton" && entry.value == "1") {
                isShowShare = false
            }
        }
        // 设置分享数据
        if (url.isNotEmpty() && isShowShare) {
            val shareData = ShareDataBean()
            shareData.apply {
                this.url = url
                content = "小树读书"
                // May be null when the browser has no title yet.
                this.title = title // 网页标题
            }
            setShareData(shareData)
            this.shareData = shareData
        } else {
            setShareData(null)
        }
    }

    override fun onShareClick(rootView: View) {
        // Returns quietly when the fragment is detached or no share data has been built.
        val activity = activity ?: return
        val shareData = shareData ?: return
        DialogUtil().showBottomShareDialog(
            activity,
            shareData
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.web_fragment
    }

    /**
     * The callback can run twice: once with the cached shop url and again after the config fetch.
     */
    override fun getUrlAsync(cb: (url: String) -> Unit) = YouzanUtil.getShopUrlAsync(cb)

    override fun modeForLoadUrl(): Int {
        return 1
    }

}
