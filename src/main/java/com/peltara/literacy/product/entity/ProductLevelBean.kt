/*
 * Wraps the product's level attribute list.
 */
package com.peltara.literacy.product.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Collections

class ProductLevelBean : Serializable {

    /**
     * Gson fills this from the JSON key 级别. It stays an empty list when the key is absent.
     */
    @SerializedName(value = "级别")
    var level: List<ProductAttrBean> = Collections.emptyList()

}
