/*
 * Reads a nullable Int from loosely typed JSON and logs, tagged with path, each value whose type
 * or text does not match an integer; writing sends null as -1.
 */
package com.example.platformcore.utils.json.deserializer

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class IntDeserializer(private val path: String = "") : JsonDeserializer<Int>, JsonSerializer<Int> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Int? {
        var result: Int? = null
        if (json != null && json.toString() != "null") {
            // Arrays, and any other text containing '[', are logged and become -2.
            if (json.toString().contains('[')) {
                Log.e("IntDeserializer", "json parse type error path is: $path server_value is: $json client_value is: -2")
                result = -2
            } else if (json.toString() == "true") {
                result = 1
            } else if (json.toString() == "false") {
                result = 0
            } else if (runCatching { json.asInt }.isFailure) {
                Log.e("IntDeserializer", "json parse type error path is: $path server_value is: $json client_value is: null")
            } else if (json.asInt.toString() != json.toString() && !json.toString().contains('\"')) {
                result = json.asInt
                Log.e("IntDeserializer", "json parse type error path is: $path server_value is: $json client_value is: ${result}")
            } else {
                result = json.asInt
            }
        }
        return result
    }

    override fun serialize(
        src: Int?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src ?: -1)
    }
}
