package com.peltara.literacy.entity

import com.peltara.literacy.entity.school.GroupShoppingInfoBean
import java.io.Serializable

/**
 * 拼团活动
 */
class GroupShoppingBean: Serializable {
    /**
     * Nullable, unlike the other numeric ids, so an absent id stays distinguishable from 0.
     */
    var id: Int? = null
    var product_id = 0 //商品id
    var title = "" //活动名称
    var course_id = 0 //课程id
    var goods_id = 0
    var product_type = "" //类型
    var discount = ""  //有评论时是显示原 原价
    var sale_price = 0f
    var begin_time = "" //开始时间
    var end_time = "" //结束时间
    var group_num = 0 //所需团员数量
    var valid_time = 0 //有效时间(s)
    var is_end = 0 //0未结束，1结束
    var is_publish = 0 //是否上架   (0下架1上架)
    var is_delete = 0 //是否删除(0正常，1删除)
    var auto_success = 0 //0手动帮成团，1自动帮成团
    var rule_pic = "" //规则图片
    var order_count = 0 //成团人数
    var multiple_discount = 0 //是否支持多人优惠(0不支持，1支持)
    var create_time = "" //创建时间
    var update_time = "" //更新时间
    var activity_type = "" //活动类型
    var activity_name = "" //活动名称
    var tag = "" //活动标签
    /**
     * Null means no limit was supplied, as distinct from a limit of 0.
     */
    var limit_count: Int? = null  //购买限额
    var start_time = "" //团购开始时间
    var group: GroupShoppingInfoBean? = null //团购信息
    var type = "" //团购状态
    var used_count =0
    
    /**
     * 限时免费
     */
    fun isLimitFree(): Boolean {
        // Only the exact lowercase string "limit_free" counts; any other activity_type, including
        // the empty default, is not limit-free.
        return activity_type == "limit_free"
    }
}
