/*
 * Turns server timestamps of the form yyyy-MM-dd HH:mm:ss into a short day label relative to the
 * device's current date; other strings come back untouched, and null or empty input becomes an
 * empty string.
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
import java.util.Date
import java.util.Locale

class DateFormatDeserializer : JsonDeserializer<String>, JsonSerializer<String> {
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
            // Both dates are formatted as yyyy-MM-dd in the default locale and time zone, so the
            // first four characters are the year and substring(5, 10) is MM-dd.
            val s2 = format2.format(Date())
            var s3 = format2.format(value)
            val isSameYear = s2.substring(0, 4) == s3.substring(0, 4)
            // The same calendar day gives the fixed label, the same year gives only MM-dd, and any
            // other date keeps the full yyyy-MM-dd.
            if (s2 == s3) {
                s3 = "今天"
            } else if (isSameYear) {
                s3 = s3.substring(5, 10)
            }
            return s3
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
