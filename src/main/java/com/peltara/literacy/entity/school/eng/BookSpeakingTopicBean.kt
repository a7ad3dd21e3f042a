/*
 * Serializable speaking topic with tree fields (parent_id, node_level, child_num), display and
 * share text, cover images, and state and audit flags.
 */
package com.peltara.literacy.entity.school.eng

import java.io.Serializable

class BookSpeakingTopicBean : Serializable{
    var id: Int = 0;
    var parent_id: Int = 0;
    var node_level: Int = 0;
    var title: String = "";
    var summary: String = "";
    var goal: String = "";
    var cover: String = "";
    var share_cover: String = "";
    var share_title: String = "";
    var share_subtitle: String = "";
    var state: Int = 0;
    var is_listen: Int = 0;
    var child_num: Int = 0;
    var background: String = "";
    var audit_state: String = "";
}
