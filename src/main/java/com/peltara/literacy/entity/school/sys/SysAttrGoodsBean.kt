package com.peltara.literacy.entity.school.sys

import java.io.Serializable

/**
 * @ClassName SysAttrGoodsBean
 */
class SysAttrGoodsBean : Serializable{

    //宝贝属性名称
    var attr_name: String = ""

    //宝贝属性值名称
    var attr_value_name: String = ""

    //宝贝属性Id
    var attr_id: Int = 0

    //宝贝属性值Id
    var attr_value_id: Int =0

}
