/*
 * Reads per-feature minimum Android versions from JSON and sets EngUtil.supportGame and
 * supportInteraction to 1 unless compareVersion2 returns 1 for that minimum against the app
 * version. The minimum defaults to 0.1.0 only when the feature object is absent. It always returns
 * true.
 */
package com.peltara.literacy.module.school.eng

import com.peltara.literacy.executor.RTVersion
import io.reactivex.functions.Function
import org.json.JSONObject

internal object SupportVersionFunction: Function<JSONObject, Boolean> {
    override fun apply(json: JSONObject): Boolean {
        val game = json.optJSONObject("game")?.optString("android") ?: "0.1.0"
        val interactionVideo = json.optJSONObject("interaction_video")?.optString("android") ?: "0.1.0"
        val versionName = RTVersion.getVersionName()
        EngUtil.supportGame = if (RTVersion.compareVersion2(game, versionName) == 1) 0 else 1
        EngUtil.supportInteraction = if (RTVersion.compareVersion2(interactionVideo, versionName) != 1) 1 else 0
        return true
    }
}
