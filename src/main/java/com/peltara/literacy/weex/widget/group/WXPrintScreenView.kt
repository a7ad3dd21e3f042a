/*
 * Lets a Weex page share a snapshot of this div's rendered view. Each JS-callable method first
 * needs a top activity and a host view with positive width and height, and otherwise shows a retry
 * toast. share() passes the captured bitmap straight to the share panel. The WeChat variants go
 * through processShareBitMap, which asks for storage permission and saves the bitmap as a file in
 * the external image cache on a new thread. It then shares that file, or shares the bitmap if
 * saving fails.
 */
package com.peltara.literacy.weex.widget.group

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.image.ImageUtil
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.literacy.utils.ViewUtil2
import com.peltara.literacy.weex.bridge.WeexUtil
import com.peltara.umeng.entity.share.ShareDataBean
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXDiv
import com.taobao.weex.ui.component.WXVContainer
import io.reactivex.functions.Consumer
import java.io.File

/**
 * 描述：屏幕截图分享
 */
class WXPrintScreenView : WXDiv, BaseKitK {

    /**
     * Both constructors only forward to WXDiv, so the component acts as a plain div until a share
     * method is called.
     */
    constructor(
        instance: WXSDKInstance?,
        parent: WXVContainer<*>?,
        instanceId: String?,
        isLazy: Boolean,
        basicComponentData: BasicComponentData<*>?
    ) : super(instance, parent, instanceId, isLazy, basicComponentData)

    constructor(
        instance: WXSDKInstance?,
        parent: WXVContainer<*>?,
        basicComponentData: BasicComponentData<*>?
    ) : super(instance, parent, basicComponentData)

    @JSMethod
    fun share() {
        val view = hostView
        val activity = ActivityUtil.topActivity()
        // A view with zero width or height has not been laid out, so capturing it would give no
        // usable image; the same guard appears in all three share methods.
        if (activity == null || view == null || view.width <= 0 || view.height <= 0) {
            toast("请稍后再试!")
            return
        }
        val bitmap = ViewUtil2.getBitmap(view)
        // The listener ignores the chosen platform, so nothing further runs after a platform is
        // picked.
        UmengShareUtil.getInstance().showShareView(activity, bitmap, object : UmengShareUtil.OnPlatformItemClickedListener {
            override fun onPlatformItemClicked(platform: String?) {
            }
        })
    }

    @JSMethod
    fun shareToCircle(p2: String = "", p4: String = "") {
        // The event is logged before the guard, so it is counted even when the share then stops
        // with the retry toast; p2 and p4 are passed through unchanged and default to empty
        // strings.
        RTAnalyze2.onEvent("share", "ShareTimes", p2, "朋友圈", p4)
        val view = hostView
        val activity = ActivityUtil.topActivity()
        if (activity == null || view == null || view.width <= 0 || view.height <= 0) {
            toast("请稍后再试!")
            return
        }
        // The name uses the current thread's running time in milliseconds, e.g. report_1520.jpeg,
        // not wall-clock time.
        processShareBitMap(
            "wx_circle",
            ViewUtil2.getBitmap(view),
            "report_" + SystemClock.currentThreadTimeMillis() + ".jpeg", view
        )
    }

    @JSMethod
    fun shareToWeixin() {
        val view = hostView
        val activity = ActivityUtil.topActivity()
        if (activity == null || view == null || view.width <= 0 || view.height <= 0) {
            toast("请稍后再试!")
            return
        }
        processShareBitMap(
            "weixin", ViewUtil2.getBitmap(view),
            "report_" + SystemClock.currentThreadTimeMillis() + ".jpeg", view
        )
    }

    private fun processShareBitMap(shareMedia: String, bitmap: Bitmap, filePath: String, view: View) {
        val activity = ActivityUtil.topActivity()
        if (activity == null) return
        val imgFile = File(RTStorage.getExternalCachePath(FileType.IMAGE, filePath))
        // Deleting a leftover file of the same name first means the check below skips saving only
        // when that delete did not take effect.
        if (imgFile.exists()) WeexUtil.deleteFile(imgFile)
        if (!imgFile.exists()) {
            RTPermission.requestStorage(
                activity,
                Consumer{ s ->
                    if (s.isEmpty()) {
                        // An empty permission result counts as refusal, and nothing is saved or
                        // shared.
                        toast("需要存储权限才可以生成分享资源，请重试后在权限申请弹窗点击允许～")
                    } else {
                        processSaveImage(filePath, bitmap, { z: Boolean ->
                            // Share the saved file if possible, otherwise fall back to sharing the bitmap directly
                            if (z && imgFile.exists()) {
                                val shareDataBean = ShareDataBean()
                                shareDataBean.imgFile = imgFile
                                (UmengShareUtil.getInstance().shareToPlatform(shareMedia, UmengShareUtil.getInstance().createShareData(shareDataBean), activity))
                                // The bitmap is recycled only after the file-based share, since
                                // the saved file now carries the image.
                                if (!bitmap.isRecycled) {
                                    bitmap.recycle()
                                }
                            } else {
                                // If the bitmap was already recycled, the view is captured again
                                // so the share call always gets a usable bitmap.
                                val bitmap1: Bitmap = if (!bitmap.isRecycled) {
                                    bitmap
                                } else {
                                    ViewUtil2.getBitmap(view)
                                }
                                UmengShareUtil.getInstance().shareBitmapToPlatform(shareMedia, bitmap1, activity)
                            }
                        })
                    }
                }
            )
        } else {
            // Reached only when the file survived the delete attempt; it is shared as it is,
            // without a permission request, and the new bitmap is recycled unused.
            val shareDataBean = ShareDataBean()
            shareDataBean.imgFile = imgFile
            UmengShareUtil.getInstance().shareToPlatform(
                shareMedia, UmengShareUtil.getInstance().createShareData(shareDataBean), activity
            )
            bitmap.recycle()
        }
    }

    /**
     * Writing happens on a new thread so the caller is not blocked; cb receives
     * ImageUtil.saveImage's success flag on whatever thread that callback uses, and a null cb
     * drops the result.
     */
    fun processSaveImage(saveInCacheDir: String?, bitmap: Bitmap?, cb: ((Boolean) -> Unit)? = null) {
        Thread(Runnable {
            ImageUtil.saveImage(RTStorage.getExternalCachePath(FileType.IMAGE, saveInCacheDir),
                    bitmap, { b ->
                        cb?.invoke(b)
                    })
        }).start()
    }
}
