/*
 * Product-level data. Its scope is sent as the order type.
 */
package com.peltara.literacy.product.entity

import java.io.Serializable

class ProductSpuBean : Serializable {

    var scope: String = ""

}
