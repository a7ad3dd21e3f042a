/*
 * Serializable holder for one banner entry read from JSON, with title, image and link fields.
 */
package com.peltara.literacy.entity.family

import com.example.platformcore.utils.json.deserializer.ColorDeserializer
import com.google.gson.annotations.JsonAdapter
import com.peltara.literacy.entity.common.JumpBean
import java.io.Serializable

class FamilyBannerBean : Serializable {
    var id: Int = 0

    var title: String = ""

    var pic_url: String = ""

    var app_url: String = ""

    /**
     * ColorDeserializer turns the JSON colour value into an Int.
     */
    @JsonAdapter(ColorDeserializer::class)
    var bg_color: Int = 0

    @Deprecated("")
    var jump: JumpBean? = null
}
