/*
 * Reads app-link query strings into ordered maps, and builds app links from a path and a map.
 */
package com.peltara.literacy.executor.router

import android.net.Uri
import java.net.URLEncoder

/**
 * Query-string helpers for app links (literacy://path?query).
 */
object RouterUtil {

    const val SCHEME = "literacy"

    /**
     * The query parameters of [uri] in their order; a repeated key keeps its last value.
     */
    fun splitQueryParameters(uri: Uri?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // An opaque URI such as mailto:x has no query, so an empty map is returned instead of
        // reading it.
        if (uri == null || uri.isOpaque) return map
        for (key in uri.queryParameterNames) {
            // Example: ?a=1&a=2&b gives a=2 and an empty value for b.
            map[key] = uri.getQueryParameters(key).lastOrNull() ?: ""
        }
        return map
    }

    /**
     * The app link of [path] with [params] as its (encoded) query.
     */
    fun buildUrl(path: String, params: Map<String, *>? = null): String {
        val sb = StringBuilder("$SCHEME://").append(path)
        val query = params?.entries?.filter { it.value != null }
                ?.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
        // When no value is left, the link has no question mark.
        if (!query.isNullOrEmpty()) sb.append('?').append(query)
        return sb.toString()
    }
}
