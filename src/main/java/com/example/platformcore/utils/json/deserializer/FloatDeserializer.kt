/*
 * Reads a nullable Float from loosely typed JSON: true and false become 1 and 0, text containing
 * '[' becomes -2, and missing or null input stays null; writing sends null as 0.
 */
package com.example.platformcore.utils.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FloatDeserializer(private val path: String = "") : JsonDeserializer<Float>,
    JsonSerializer<Float> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Float? {
        var result: Float? = null
        if (json != null && json.toString() != "null") {
            // Any '[' in the element's JSON text counts, including one inside a quoted string or
            // nested in an object.
            if (json.toString().contains('[')) {
                result = -2f
            } else if (json.toString() == "true") {
                // Only the unquoted literals match here; the string "true" reaches asFloat and
                // gives null.
                result = 1f
            } else if (json.toString() == "false") {
                result = 0f
            } else {
                // Other values go to Gson's asFloat; objects and non-numeric strings give null.
                result = runCatching { json.asFloat }.getOrNull()
            }
        }
        return result
    }

    override fun serialize(
        src: Float?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src ?: 0f)
    }
}
