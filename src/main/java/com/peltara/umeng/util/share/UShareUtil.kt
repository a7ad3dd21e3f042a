/*
 * Wraps the Umeng social SDK so callers can register WeChat keys, set share options and send one
 * share from an Activity. Callers build a ShareBean, either from a ShareDataBean or from a Bitmap,
 * and pass it to shareToPlatform with a platform string. That method maps the string to a
 * SHARE_MEDIA, picks music, image or web-link content and calls ShareAction.share. The platform's
 * result reaches the SDK through notifyActivityResult, which forwards the host Activity's
 * onActivityResult data to UMShareAPI. The single callback field is overwritten on every
 * shareToPlatform call.
 */
package com.peltara.umeng.util.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast

import com.peltara.umeng.entity.share.PlatformConfigBean
import com.peltara.umeng.entity.share.ShareBean
import com.peltara.umeng.entity.share.ShareDataBean
import com.peltara.umeng.listener.share.UMShareResultCallback
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.SimpleShareContent
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMusic

/**
 * @description: Umeng分享工具类
 */
object UShareUtil {
    /**
     * Platform keys accepted by shareToPlatform; getShareMedia maps each one to a SHARE_MEDIA, and
     * any other string maps to WEIXIN.
     */
    const val PLATFORM_UM_SHARE_WX = "weixin"
    const val PLATFORM_UM_SHARE_WX_CIRCLE = "wx_circle"
    const val PLATFORM_UM_SHARE_QQ = "qq"
    const val PLATFORM_UM_SHARE_SINA = "sina"

    const val PACKAGE_NAME_WEIXIN = "com.tencent.mm"

    private var callback: UMShareResultCallback? = null

    /**
     *  <pre>
     *      设置微信分享配置
     *      default file provider path should be com.xxx.xxx.fileprovider
     *  </pre>
     * */
    fun initPlatformConfig(config: PlatformConfigBean) {
        // The WeChat app id and secret must be registered before any WEIXIN or WEIXIN_CIRCLE share
        // is started.
        PlatformConfig.setWeixin(config.wxAppId, config.wxAppSecret)
        PlatformConfig.setWXFileProvider("com.peltara.literacy.fileprovider")
    }

    fun initShareConfig(context: Context, isDebug: Boolean) {
        val shareConfig = UMShareConfig()
        shareConfig.isNeedAuthOnGetUserInfo = true
        shareConfig.setSinaAuthType(1)
        UMShareAPI.get(context).setShareConfig(shareConfig)
    }

    /**
     * 分享事件分发
     *  @param type 分享类型
     *
     *  @param resultCallback 分享结果回调
     * */
    fun shareToPlatform(
        activity: Activity,
        type: String?,
        shareBean: ShareBean?,
        resultCallback: UMShareResultCallback? = null
    ) {
        this.callback = resultCallback
        // A missing type or bean ends the call here. A toast is shown, and onError receives the
        // type, or "" when it is null, before any ShareAction is built.
        if (type.isNullOrEmpty() || shareBean == null) {
            Log.e("UMShare", "UShareUtil type: $type is empty or share data is null")
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
            resultCallback?.onError(
                type ?: "",
                "分享失败",
                Throwable("UShareUtil type: $type is empty or share data is null")
            )
            return
        }
        // setPlatform and the later when both call getShareMedia, so an unknown type such as "abc"
        // is built and shared as WEIXIN.
        val shareAction = ShareAction(activity)
            .setPlatform(getShareMedia(type))
            .setCallback(shareListener)
        // Content is chosen in this order: music when uMusic is set; otherwise an image when
        // targetUrl equals "" and umImage exists; otherwise a web link when targetUrl is not "";
        // otherwise an unsupported-type error.
        if (shareBean.uMusic == null) {
//            如果分享链接为空，则按照图片分享
            if (shareBean.targetUrl == "" && shareBean.umImage != null) {
                if (shareBean.umImage == null) {
                    Toast.makeText(activity, "图片资源存在问题导致分享失败，请重试", Toast.LENGTH_SHORT).show()
                    resultCallback?.onError(
                        type,
                        "图片资源存在问题导致分享失败，请重试",
                        Throwable("shareImage and UMImage is null")
                    )
                    return
                }
                // The image is used as its own thumbnail before it is attached.
                shareBean.umImage?.setThumb(shareBean.umImage)
                shareAction.withMedia(shareBean.umImage)
                // 文件校验通过但取不到图片文件时按分享失败处理
                if (SimpleShareContent(shareAction.shareContent).canFileValid(shareBean.umImage)) {
                    shareBean.umImage?.asFileImage() ?: run {
                        Toast.makeText(activity, "图片资源存在问题导致分享失败，请重试", Toast.LENGTH_SHORT).show()
                        resultCallback?.onError(
                            type,
                            "图片资源存在问题导致分享失败，请重试",
                            Throwable("shareImage and UMImage file is valid")
                        )
                        return
                    }
                }
            } else if (shareBean.targetUrl != "") {
                //如果targetUrl不为空，则以链接分享
                val web = UMWeb(shareBean.targetUrl)
                // Title and description are set only when they are non-empty, so blank fields keep
                // the UMWeb defaults, while the thumbnail is always taken from umImage.
                if (!shareBean.title.isNullOrEmpty()) web.title = shareBean.title
                web.setThumb(shareBean.umImage)
                if (!shareBean.content.isNullOrEmpty()) web.description = shareBean.content
                shareAction.withMedia(web)
            } else {
                Toast.makeText(activity, "暂不支持该分享类型", Toast.LENGTH_SHORT).show()
                resultCallback?.onError(type, "暂不支持该分享类型", Throwable("暂不支持的分享媒体类型"))
                return
            }
        } else {
            // Music wins over targetUrl and umImage, which are not attached in this branch.
            shareAction.withMedia(shareBean.uMusic)
        }
        // Only WEIXIN_CIRCLE, WEIXIN and QQ reach share(). WEIXIN and QQ also attach content as
        // text when it is non-empty.
        when (getShareMedia(type)) {
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                // 分享到微信朋友圈
                shareAction.share()
            }
            SHARE_MEDIA.WEIXIN -> {
                // 分享文本消息
                if (!shareBean.content.isNullOrEmpty()) shareAction.withText(shareBean.content)
                // 分享缩略图标题及文本
                shareAction.share()
            }
            SHARE_MEDIA.QQ -> {
                //分享文本
                if (!shareBean.content.isNullOrEmpty()) shareAction.withText(shareBean.content)
                shareAction.share()
            }
            else -> {
//                do nothing
            }
        }
    }

    /**
     *  ShareDataBean转换成分享类型bean
     * */
    fun shareDataBeanToShareBean(activity: Activity, shareDataBean: ShareDataBean): ShareBean? {
        // Always returns a bean. umImage is built from imgFile when that is non-null and from
        // pic_url otherwise, so it is never null afterwards.
        val shareBean = ShareBean()
        shareBean.title = shareDataBean.title
        shareBean.content = shareDataBean.content
        shareBean.targetUrl = shareDataBean.url
        shareBean.umImage = if (shareDataBean.imgFile != null) UMImage(
            activity,
            shareDataBean.imgFile
        ) else UMImage(activity, shareDataBean.pic_url)
        var music: UMusic? = null
        // An empty audio_url leaves uMusic null, so shareToPlatform falls back to image or link
        // content. For example, url "" gives an image share and a non-empty url gives a link
        // share.
        if (shareDataBean.audio_url.isNotEmpty()) {
            music = UMusic(shareDataBean.audio_url)
            music.setThumb(UMImage(activity, shareDataBean.pic_url))
            music.title = shareDataBean.title
            // audio_url doubles as the low-band data URL, and url serves as both the low-band link
            // and the target link.
            music.setLowBandDataUrl(shareDataBean.audio_url)
            //点击呼起分享面板中的音乐进入跳转的链接
            music.setLowBandUrl(shareDataBean.url)
            //分享音乐链接交互下载时使用
            music.setmTargetUrl(shareDataBean.url)
        }

        shareBean.uMusic = music
        return shareBean
    }

    /**
     *  返回Bitmap分享内容
     * */
    fun getBitmapShareBean(context: Context, bitmap: Bitmap): ShareBean {
        // Only umImage is set; title, content, url and music stay at their ShareBean defaults.
        val shareBean = ShareBean()
        shareBean.umImage = UMImage(context, bitmap)
        return shareBean
    }

    /**
     * Matching is exact and case-sensitive; null and unlisted strings fall through to WEIXIN.
     */
    private fun getShareMedia(type: String?): SHARE_MEDIA {
        return when (type) {
            PLATFORM_UM_SHARE_WX_CIRCLE -> SHARE_MEDIA.WEIXIN_CIRCLE
            PLATFORM_UM_SHARE_WX -> SHARE_MEDIA.WEIXIN
            PLATFORM_UM_SHARE_QQ -> SHARE_MEDIA.QQ
            PLATFORM_UM_SHARE_SINA -> SHARE_MEDIA.SINA
            else -> SHARE_MEDIA.WEIXIN
        }
    }

    /**
     * result callback
     * */
    private val shareListener: com.peltara.umeng.listener.share.UMShareListener =
        object : com.peltara.umeng.listener.share.UMShareListener() {
            override fun onStart(share_media: SHARE_MEDIA?) {
            }

            override fun onResult(share_media: SHARE_MEDIA?) {
            }

            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
            }

            override fun onCancel(share_media: SHARE_MEDIA?) {
            }
        }

    /**
     *  activity 回调Umeng
     * */
    fun notifyActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        // A null Intent is dropped, so UMShareAPI is not told about that result.
        data?.let {
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, it)
        }
    }
}
