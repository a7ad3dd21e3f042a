/*
 * Goods model with string fields for id, title, description, picture, detail link and price.
 */
package com.peltara.literacy.entity

import com.google.gson.annotations.SerializedName

class GoodsBean
{
    // Gson reads the id from either an id key or a goods_id key.
    @SerializedName(value = "id", alternate = ["goods_id"])
    var id: String = ""

    var title: String = ""

    var desc: String = ""

    var pic_url: String = ""

    var detail_url: String = ""

    var price: String = ""
}
