package com.peltara.literacy.entity

import java.io.Serializable

class SkuResourceBean : Serializable {
    var id = 0 //ID
    var spu_id = 0 //所属spuID
    /**
     * Defaults to 0 when no replacement spu is given.
     */
    var replace_spu_id = 0
    var title = "" //商品标题
    var barcode = "" //条码
    var scope = "" //归属道场
}
