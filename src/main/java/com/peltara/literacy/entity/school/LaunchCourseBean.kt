package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * Course launch entry; many fields mirror server keys, some of which may arrive null.
 */
class LaunchCourseBean : Serializable {

    /**
     * launch_type : single
     * id : 22
     * body : production
     * title : 入门课：RAZ A-C阅读系列
     * edition_title : 【入门课】RAZ A-C阅读系列（v3.0版本）
     * course_id : 1
     * sale_count_total : null
     * has_unlock_num : 0
     * gift_type : 2
     * gift_time : 6
     * gift_name : 测试课程
     * begin_time :
     * end_time :
     * has_started : 0
     * start_time :
     * unlock_day : null
     * unlock_node_level : 2
     * is_delete : 0
     * create_time : 2019-06-06 15:58:48
     * update_time : 2019-06-06 15:58:48
     * start_diff_days : null
     * sale_price : 398.00
     * privilege_price : 258.00
     * original_price : 1398.00
     * unlock_all_time : null
     * valid_months : 3
     * original_time : 2019
     */

    var launch_type: String = ""
    var id: Int = 0
    var title: String = ""
    var edition_title: String = ""
    var course_id: Int = 0
    /**
     * The sample shows null for sale_count_total and start_diff_days, yet these are non-null Int
     * with default 0.
     */
    var sale_count_total: Int = 0
    var has_unlock_num: Int = 0
    var gift_type: Int = 0
    /**
     * Nullable, though the sample shows a number for gift_time.
     */
    var gift_time: String? = null
    var gift_name: String? = null
    var begin_time: String = ""
    var end_time: String = ""
    var has_started: Int = 0
    var start_time: String = ""
    var unlock_day: String? = null
    var unlock_node_level: Int = 0
    var is_delete: Int = 0
    var create_time: String = ""
    var update_time: String = ""
    var start_diff_days: Int = 0
    /**
     * Prices stay as decimal text such as "398.00" so no rounding happens here.
     */
    var sale_price: String = ""
    var privilege_price: String = ""
    var original_price: String = ""
    var unlock_all_time: String = ""
    var valid_months: Int = 0
    var original_time: String = ""
    /**
     * Null means the value was not supplied, apart from any real 0.
     */
    var old_id: Int? = null
    var unlock_num: Int? = null
}
