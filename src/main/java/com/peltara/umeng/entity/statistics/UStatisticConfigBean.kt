package com.peltara.umeng.entity.statistics

/**
 * 友盟统计SDK的一些基本设置
 */
class UStatisticConfigBean {
    // 统计SDK支持的场景
    var mode = 0
    // 应用申请的Appkey
    var appKey = ""
    // 应用申请的AppSecret
    var appSecret = ""
    // 渠道名称：如`Google Play`等
    var appChannel = ""
}
