/*
 * Links one attribute value name to the SKU it describes through sku_id.
 */
package com.peltara.literacy.product.entity

import java.io.Serializable

class ProductAttrBean : Serializable {

    var attr_value_name: String = ""

    var sku_id: Int = 0



}
