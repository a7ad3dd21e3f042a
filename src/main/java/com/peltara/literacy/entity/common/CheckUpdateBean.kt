/*
 * Maps an update-check response onto readable Kotlin names with SerializedName.
 */
package com.peltara.literacy.entity.common

import com.example.platformcore.utils.json.deserializer.BooleanDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class CheckUpdateBean {
    /**
     * The JSON key and property name differ, and BooleanDeserializer reads the value into a
     * Boolean.
     */
    @SerializedName("if_has_new")
    @JsonAdapter(value = BooleanDeserializer::class)
    var hasNew = false
    @SerializedName("force_update")
    @JsonAdapter(value = BooleanDeserializer::class)
    var forceUpdate = false
    /**
     * Holds the download link for the new version.
     */
    @SerializedName(value = "new_download_url")
    var url = ""
    @SerializedName("new_version_name")
    var name = ""
    var history = ""
}
