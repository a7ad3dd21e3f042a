/*
 * Holds a product's spu, its SKUs and its level attributes. The level attributes let a SKU id be
 * looked up to find its display name.
 */
package com.peltara.literacy.product.entity

import java.io.Serializable
import java.util.Collections

class ProductBean : Serializable {

    var spu: ProductSpuBean? = null
    var skus: List<ProductSkuBean> = Collections.emptyList()
    var attrs: ProductLevelBean? = null

    /**
     * Returns the name of the first level entry whose sku_id matches. It returns "" if attrs is
     * null or no entry matches.
     */
    fun getLevelName(skuId:Int):String{
        attrs?.level?.forEach { attrsBean ->
            if (attrsBean.sku_id == skuId){
                return attrsBean.attr_value_name
            }
        }
        return ""
    }

}
