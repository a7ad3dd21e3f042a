package com.peltara.literacy.entity.school.sys

import java.io.Serializable

class SysGoodsInfoBean : Serializable {
    var spu_id: Int = 0
    var goods_type = ""
    /**
     * -1 means no sku has been chosen; type tells experience from formal goods.
     */
    var sku_id = -1
    var type = ""               // "experience"   "formal"
    var attr:List<SysAttrGoodsBean> = emptyList()
    /**
     * Flag fields like this one use 1 for present and 0 for absent, not Boolean.
     */
    var groupBuyActivity: Int = 0 //是否拥有拼团活动 0没有 1有
    var limitBuyActivity: Int = 0 //是否拥有限时购 0没有 1有
    var limitFreeActivity: Int = 0 //是否拥有0元购 0没有 1有
}
