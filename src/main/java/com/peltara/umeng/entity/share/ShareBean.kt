/*
 * Share payload for the Umeng share library: text, target link, thumbnail image and optional
 * audio, built directly or from a ShareDataBean.
 */
package com.peltara.umeng.entity.share

import android.app.Activity
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMusic

open class ShareBean() {
    var title: String? = ""//标题
    var content: String? = ""//描述
    var targetUrl: String? = ""//图片的链接地址,播放的链接地址
    var umImage: UMImage? = null  //缩略图
    var uMusic:UMusic? = null//音频

    /**
     * Argument order puts the image before targetUrl; music defaults to null.
     */
    constructor(
        title: String?,
        content: String?,
        umImage: UMImage?,
        targetUrl: String?,
        music: UMusic? =null
    ) : this() {
        this.title = title;
        this.content = content;
        this.umImage = umImage;
        this.targetUrl = targetUrl;
        this.uMusic = music
    }

    constructor(activity: Activity?, shareDataBean: ShareDataBean,uMusic: UMusic?) : this() {
        // Without an activity nothing is copied, so title, content and link stay empty and the
        // image and audio stay null.
        if (activity!=null){
            this.title = shareDataBean.title
            this.content = shareDataBean.content
            this.umImage = UMImage(activity, shareDataBean.pic_url);
            this.targetUrl = shareDataBean.url
            this.uMusic = uMusic
        }

    }
}
