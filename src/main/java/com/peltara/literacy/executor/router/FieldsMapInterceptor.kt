/*
 * Rewrites route parameters in place from two JSON maps in options: the first renames keys and the
 * second replaces values. Renaming runs first, so the value mapping sees the new names.
 */
package com.peltara.literacy.executor.router

import com.example.platformcore.utils.json.GsonHelper
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * 字段变换
 * options[0]: 参数名映射Map
 * options[1]: 参数值映射Map
 */
class FieldsMapInterceptor: RouterInterceptor {

    override fun priority(): Int = 50

    override fun intercept(params: HashMap<String, Serializable>, options: List<String>?): Boolean {
        options?.run {
            // The TypeToken keeps the Map<String, String> generic type so Gson can parse both
            // maps.
            val mapType = object : TypeToken<Map<String, String>>() {}.type
            this.getOrNull(0)?.let { jsonMap ->
                val singleMap = GsonHelper.parseType<Map<String, String>>(jsonMap, mapType)
                singleMap?.entries?.forEach {
                    if (params.containsKey(it.key)) {
                        val value = params[it.key]!!
                        // Example: with {"a":"b"} and params a=5, the result is b=5 with no a, and
                        // any existing b is overwritten.
                        params[it.value] = value
                        params.remove(it.key)
                    }
                }
            }
            this.getOrNull(1)?.let { jsonMap ->
                val allMap = GsonHelper.parseType<Map<String, String>>(jsonMap, mapType)
                allMap?.entries?.forEach { allIt ->
                    val matchKeys = HashSet<String>()
                    params.entries.forEach {
                        if (it.value == allIt.key) {
                            matchKeys.add(it.key)
                        }
                    }
                    for (key in matchKeys) {
                        params[key] = allIt.value
                    }
                }
            }
        }
        return false
    }
}
