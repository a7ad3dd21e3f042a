package com.peltara.umeng.entity.share

import java.io.File
import java.io.Serializable

/**
 * Serializable, so imgFile must be a serializable File too.
 */
class ShareDataBean : Serializable {
    var title: String = ""//分享标题
    var content: String = ""//描述
    var url: String = ""//播放地址
    var pic_url: String = ""//图片地址
    var audio_url: String = ""//分享音频文件地址
    var platform: String = ""//分享平台
    var imgFile:File? = null //有的分享是本地文件咯
}
