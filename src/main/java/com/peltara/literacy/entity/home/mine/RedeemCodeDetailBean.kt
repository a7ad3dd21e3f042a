/*
 * Holds the course id, name and usage text of a redeemed code.
 */
package com.peltara.literacy.entity.home.mine

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The course a redeem code unlocked.
 */
class RedeemCodeDetailBean : Serializable {
    /**
     * Gson fills this from either "id" or "course_id".
     */
    @SerializedName(value = "id", alternate = ["course_id"])
    var id: Int = 0
    var course_name: String = ""
    var use_text: String = ""
}
