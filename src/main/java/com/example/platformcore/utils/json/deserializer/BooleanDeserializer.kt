/*
 * Maps 1, "1" and true in JSON to true and everything else to false, and writes a Boolean back as
 * a JSON boolean, with null sent as false.
 */
package com.example.platformcore.utils.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Boolean {
        // This matches the element's JSON text, so a quoted "true" or the number 1.0 gives false.
        return (json.toString() == "1" || json.toString() == "\"1\"") || json.toString() == "true"
    }

    override fun serialize(
        src: Boolean?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src == true)
    }
}
