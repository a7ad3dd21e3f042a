/*
 * Holds app-wide configuration: page URLs, bottom tabs, dialog interval, share flag, per-channel
 * switches, SKU data, promotional images and mini-program registration.
 */
package com.peltara.literacy.entity.common

import com.peltara.literacy.entity.SkuBean
import com.peltara.literacy.entity.home.BottomTabBean
import com.peltara.literacy.entity.home.mine.RecommendSettingBean
import org.json.JSONObject

class ConfigBean {
    var url = ""
    var bottomList: List<BottomTabBean>? = null
    /**
     * Starts at DEFAULT_INTERVAL, which is 180.
     */
    var dialogInterval: Long = DEFAULT_INTERVAL
    var questionUrl = ""
    var userProtocolUrl = ""
    var privacyUrl = ""
    /**
     * Starts at DEFAULT_SHARE, which is 0.
     */
    var showShare = DEFAULT_SHARE
    var recommend_setting: RecommendSettingBean? = null
    /**
     * 是否打开OPPO渠道
     */
    var openOppoChannel: Boolean = false
    /**
     * 是否打开小米渠道
     */
    var openXIAOMIChannel: Boolean = false
    /**
     * 是否打开魅族渠道
     */
    var openMzChannel: Boolean = false

    /**
     * 是否打开华为渠道
     */
    var openHwChannel: Boolean = false

    /**
     * Android动态配置的SkuId
     */
    var sku: JSONObject? = null

    //承诺书协议配置
    var promise_protocol: PromiseProtocolBean? = null

    /**
     * Typed SKU details, kept alongside the raw sku JSONObject.
     */
    var skuDetail: SkuBean? = null

    var shop_url = ""
    var guest_pic_url = ""
    var registed_pic_url = ""
    var float_pic_url = ""
    var bottom_icon = ""

    /**
     * 小程序注册配置信息
     */
    var register: MiniProgramRegisterBean? = null

    /**
     * 我的收益详情
     */
    var myIncomeUrl = ""

    /**
     * 配音广场列表说明文字
     */
    var bookDubbingListDesc = ""


    /**
     * Starting values for dialogInterval and showShare.
     */
    companion object {
        const val DEFAULT_INTERVAL = 180L
        const val DEFAULT_SHARE = 0
    }
}
