/*
 * Reads a nullable Double from loosely typed JSON, mapping booleans to 1.0 and 0.0 and any text
 * containing '[' to -2.0; writing sends null as 0.0.
 */
package com.example.platformcore.utils.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DoubleDeserializer(private val path: String = "") : JsonDeserializer<Double>,
    JsonSerializer<Double> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Double? {
        var result: Double? = null
        // A missing element and JSON null both give null.
        if (json != null && json.toString() != "null") {
            // The check runs on the raw text, so an array, an object holding an array, or a string
            // containing '[' all give -2.0.
            if (json.toString().contains('[')) {
                result = -2.0
            } else if (json.toString() == "true") {
                result = 1.0
            } else if (json.toString() == "false") {
                result = 0.0
            } else {
                // Other values go to Gson's asDouble; objects and non-numeric strings give null.
                result = runCatching { json.asDouble }.getOrNull()
            }
        }
        return result
    }

    override fun serialize(
        src: Double?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src ?: 0.0)
    }
}
