/*
 * Describes one node of a lesson tree: parent_id links it to its parent, and node_level and
 * order_value place it. Playback, report and listen progress are kept as integer codes. Equality
 * and hashing use only id and node_id, so two instances sharing that pair match in sets and maps
 * even when every other field differs.
 */
package com.peltara.literacy.entity.school.eng

import com.example.platformcore.Exclude

/**
 * 原创课目录的 "子节点" 或者"树"
 */
class EngLessonBean {
    var id = 0
    var title: String = ""
    var parent_id = 0
    var node_level = 0
    var child_num = 0
    var order_value = 0
    var audit_state: String = ""
    var typePic: String = ""
    var gameType: String = ""

    //发音视频id
    var content_id = 0
    var content_type: String = ""

    //资源url 背景图 announce_audio,cover,background
    var announce_audio: String? = null
    var cover: String = ""
    var background: String = ""

    /**
     * 播放进度
     */
    var state // 0 未开始播放  1 正在播放  2播放完成 70播放完成
            = 0

    /**
     * 是否完成上报，0未上报 1上报成功
     */
    var is_report_done // 0 未上传  1 已上传
            = 0

    var is_listen // 0：为null 1：未听讲 2：已听讲
            = 0
    var create_time: String = ""
    var update_time: String = ""
    var is_delete = 0
    var share_title: String = ""
    var share_subtitle: String = ""

    /**
     * Nullable and null by default, so an unset value stays distinct from 0.
     */
    var is_finished : Int? = null

    @Exclude
    var preloadData : String? = null

    @Exclude
    var isFinishReport: Int? = 0
    var node_id = 0

    // 按 id 和 node_id 判断相等，注意hashCode()和equals()保持一致
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass makes a null argument or any subclass instance unequal.
        if (javaClass != other?.javaClass) return false
        other as EngLessonBean
        if (id != other.id) return false
        if (node_id != other.node_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, for example id 5 and node_id 2 give 31 * 5 + 2 =
        // 157.
        var result = id
        result = 31 * result + node_id
        return result
    }
}
