/*
 * Serializable description of one media item with its file path, size, dimensions and type. Two
 * instances are equal exactly when their path strings match, so sets and map keys drop duplicates
 * by path.
 */
package com.example.platformcore.utils.media.entity

import java.io.Serializable

class MediaBean : Serializable {
    var type = TYPE_IMAGE

    // 时长
    var duration = 0

    // 最后修改时间（创建时间）
    var modified: Long = 0

    // 文件大小
    var size = 0

    var width = 0

    var height = 0

    // 文件路径
    var path: String = ""

    // 视频/图片压缩路径
    var compressPath: String = ""

    // 视频/图片标题
    var title: String = ""

    // 图集名称
    var folder: String = ""

    // 图片和媒体格式
    var mimeType: String = ""

    // 缩略图
    var thumbnail = ""


    /**
     * 当前资源是否是网络图片
     */
    fun isHttp(): Boolean {
        // Any path beginning with http, including https, counts as remote.
        return path.startsWith("http")
    }

    /**
     * Identity rests on path alone, and hashCode uses the same field so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is MediaBean && other.path == path
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    companion object {
        // 媒体类型
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_AUDIO = 2
    }
}
