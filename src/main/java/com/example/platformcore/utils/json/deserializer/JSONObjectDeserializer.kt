/*
 * Bridges org.json JSONObject fields and Gson. Reading rebuilds a JSONObject from the element's
 * JSON text. Writing walks the JSONObject's keys to build a Gson JsonObject, recursing through
 * nested objects and, via toJsonArray, through nested arrays. serialize and toJsonArray call each
 * other and pass typeOfSrc and context down unchanged.
 */
package com.example.platformcore.utils.json.deserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

class JSONObjectDeserializer : JsonDeserializer<JSONObject>, JsonSerializer<JSONObject> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): JSONObject {
        var result: JSONObject
        // Missing input and JSON null both produce an empty JSONObject rather than null; an
        // element that is not an object makes the JSONObject constructor throw a JSONException,
        // which propagates.
        if (json == null) {
            result = JSONObject()
        } else if (json is JsonNull) {
            result = JSONObject()
        } else {
            result = JSONObject(json.toString())
        }
        return result
    }

    override fun serialize(
        src: JSONObject?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        if (src == null) return JsonNull.INSTANCE
        val result = JsonObject()
        val keys = src.keys()
        while (keys.hasNext()){
            val key = keys.next()
            // Keys come from keys(), so each lookup finds its value; JSONObject.NULL is a separate
            // sentinel and is stored below as a Gson JSON null.
            val value = src[key] ?: continue
            if (value == JSONObject.NULL) {
                result.add(key, null)
            } else when (value) {
                is Number -> {
                    result.addProperty(key, value)
                }
                is Boolean -> {
                    result.addProperty(key, value)
                }
                is String -> {
                    result.addProperty(key, value)
                }
                is Char -> {
                    result.addProperty(key, value)
                }
                is JSONObject -> {
                    result.add(key, serialize(value, typeOfSrc, context))
                }
                is JSONArray -> {
                    result.add(key, toJsonArray(value, typeOfSrc, context))
                }
            }
        }
        return result
    }

    private fun toJsonArray(from: JSONArray, typeOfSrc: Type?, context: JsonSerializationContext?): JsonArray {
        val array = JsonArray(from.length())
        for (i in 0 until from.length()) {
            // There is no JSONObject.NULL case here, so a null element matches no branch and is
            // dropped, shifting later indices: [1, null, 2] becomes [1, 2].
            val value = from[i] ?: continue
            when (value) {
                is Number -> {
                    array.add(value)
                }
                is Boolean -> {
                    array.add(value)
                }
                is String -> {
                    array.add(value)
                }
                is Char -> {
                    array.add(value)
                }
                is JSONObject -> {
                    array.add(serialize(value, typeOfSrc, context))
                }
                is JSONArray -> {
                    array.add(toJsonArray(value, typeOfSrc, context))
                }
            }
        }
        return array
    }
}
