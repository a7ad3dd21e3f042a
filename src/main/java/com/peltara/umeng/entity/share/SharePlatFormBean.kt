/*
 * Describes one share option: display name, icon resource ID and media string.
 */
package com.peltara.umeng.entity.share

data class SharePlatFormBean(
     var name: String,
     var  iconSrc: Int,
     var shareMedia: String
)
