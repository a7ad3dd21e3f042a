/*
 * A purchasable SKU with its id, a price kept as text, and the purchase flag.
 */
package com.peltara.literacy.product.entity

import java.io.Serializable

class ProductSkuBean : Serializable {

    var id: Int = 0
    var sale_price:String = ""
    var type: String = ""
    var already_purchase:Boolean = false

}
