package com.peltara.literacy.entity.school.sys

import java.io.Serializable

/**
 * Boolean flags default to false, so a missing flag reads as no access, not overdue and not
 * bought.
 */
class AuthAndGoodsInfoBean(): Serializable{

    var content_type =""
    var has_access =false//权限
    var auth_scope =""//权限标识
    var is_overdue =false// 是否已过期
    var authed =false// 是否购买 true, 未购买 false.
    /**
     * Null when no goods info is present.
     */
    var goodsInfo :SysGoodsInfoBean?= null

}
