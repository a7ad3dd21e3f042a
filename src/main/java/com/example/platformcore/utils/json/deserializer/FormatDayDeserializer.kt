/*
 * Shortens server timestamps of the form yyyy-MM-dd HH:mm:ss to the date part yyyy-MM-dd. Strings
 * of any other length, or that fail to parse, pass through unchanged, null or empty input becomes
 * an empty string, and null is written as empty.
 */
package com.example.platformcore.utils.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale

class FormatDayDeserializer : JsonDeserializer<String>, JsonSerializer<String> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String {
        val str = json?.asString
        if (!str.isNullOrEmpty()) {
            if (str.length != 19) {
                return str
            }
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val format2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val value = try {
                format.parse(str)
            } catch (_: Exception) {
                return str
            }
            // The date is rebuilt from the parsed Date rather than cut from the text, so lenient
            // SimpleDateFormat parsing rolls any out-of-range field over first.
            val s2 = format2.format(value)
            return s2
        }
        return ""
    }

    override fun serialize(
        src: String?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src ?: "")
    }
}
