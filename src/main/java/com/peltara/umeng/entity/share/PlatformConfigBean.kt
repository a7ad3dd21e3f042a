/*
 * Holds app IDs, secrets and a redirect URL for three social share platforms.
 */
package com.peltara.umeng.entity.share

class PlatformConfigBean {
    var wxAppId = "";
    var wxAppSecret = "";
    var qqAppId = "";
    var qqAAAppSecret = "";
    var sinaAppId = "";
    var sinaAppSecret = "";
    var sinaAppRedirectUrl = "";
}
