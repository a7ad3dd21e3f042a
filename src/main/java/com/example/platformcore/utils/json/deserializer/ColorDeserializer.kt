/*
 * Reads a colour as an Int from either a "#"-prefixed string, which is handed to
 * MathUtil.parseColor, or a numeric primitive, and falls back to 0 when neither path succeeds;
 * writing emits the Int, with null as 0.
 */
package com.example.platformcore.utils.json.deserializer

import com.example.platformcore.utils.MathUtil
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ColorDeserializer : JsonDeserializer<Int>, JsonSerializer<Int> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Int {
        // asString throws for objects and JSON null, and parseColor may throw; both are swallowed
        // so that the numeric attempt below still runs.
        try {
            if (json?.asString.isNullOrEmpty()) {
                return 0
            } else if (json?.asString?.startsWith("#") == true) {
                return MathUtil.parseColor(json.asString)
            }
        } catch (_: Exception) {
        }
        try {
            if (json?.isJsonPrimitive == true) {
                // A plain number or a numeric string without "#", such as "255", ends here; a
                // non-numeric string throws and yields 0.
                return json.asInt
            }
        } catch (_: Exception) {
        }
        return 0
    }

    override fun serialize(
        src: Int?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src ?: 0)
    }
}
