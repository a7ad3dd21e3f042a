/*
 * Serializable home-screen reward info with a day count, resource id and type, a title, and
 * picture and app URLs.
 */
package com.peltara.literacy.entity.user

import java.io.Serializable

/**
 * 分享下载奖励，首页
 */
class ShareDownloadRewardInfoBean : Serializable {
    var day = 0

    var res_id = 0

    var pic_url = ""

    var res_type = ""

    var title = ""

    var app_url = ""
}
