package com.peltara.literacy.module.school.eng

import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.entity.school.eng.EngDubbingBean
import io.reactivex.functions.Consumer
import org.json.JSONObject

internal class DubbingConsumer(private val callback: Consumer<String?>): Consumer<JSONObject> {
    override fun accept(json: JSONObject) {
        val obj = GsonHelper.parseOrNull(json.optString("dubbing"), EngDubbingBean::class.java)
        // Passes null to the callback if the dubbing field is missing or blank; a malformed value
        // still throws from parseOrNull.
        if (obj == null) {
            callback.accept(null)
            return
        }
        obj.parseLyric()
        obj.isFinished = json.optBoolean("isFinished")
        callback.accept(GsonHelper.toJson(obj))
    }
}
