package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * 团购 团长中心
 */
class GroupMasterbean: Serializable {
    /**
     * Fields default to 0 or "", so a missing id reads as 0 and cannot be told apart from a real
     * 0.
     */
    var activity_id: Int = 0                    // 拼团活动id 扩展字段
    var title: String = ""                      // 课程名字 扩展字段
    var product_id: Int = 0                     // 课程id 扩展字段
    var product_type: String = ""               // 课程类型 扩展字段
    var discount: String = ""                   // 拼团价格 扩展字段
    var order_count: Int = 0                    // 参与人数 新增数
    var order_amount: String = ""               // 实际金额
    var group_num: Int = 0                      // 跟团的人数
    var begin_time: String = ""                 // 拼团开始时间
    var end_time: String = ""                   // 拼团结束时间
    var rule_pic: String = ""                   // 拼团规则图
    var tid: String = ""                        // 交易号 用户内圾信跳转课程 扩展字段
    /**
     * Only 0 and 1 are expected; any non-zero value should not be taken as organizer without
     * checking.
     */
    var is_organizer: Int = 0                   // 是否团长 0 否 1是
    /**
     * status is a String, so compare it against "1", "4", "5" or "6", not against Int values.
     */
    var status: String = ""                     // 拼团状态 1进行中 4已成功 5 已失败 6 审核驳回
    var group_order_id: Int = 0                 // 团订单id
    var id: Int = 0                             // 团订单id
    var mem_id: Int = 0                         // 用户id
    var is_delete: Int = 0                      // 是否删除 0 1是
    var valid_time: Int = 0                     // 持续时间
    var auto_success: Int = 0                   // 是否自动成团
    var is_publish: Int = 0                     // 是否发布拼团
    var multiple_discount: Int = 0              // 是否参与多人折扣
}
