/*
 * Hands a field the unparsed JSON text of its element, quotes and nesting included, and reads a
 * missing element as an empty string.
 */
package com.example.platformcore.utils.json.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RawDeserializer : JsonDeserializer<String> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): String = json?.toString() ?: ""
}
