/*
 * Ignores the JSON it receives and only broadcasts a fixed refresh intent through
 * Executors.sendBroadcast each time it is called.
 */
package com.peltara.literacy.module.school.eng

import android.content.Intent
import com.example.platformcore.Executors
import io.reactivex.functions.Consumer
import org.json.JSONObject

internal object CommitLessonReportConsumer: Consumer<JSONObject> {
    override fun accept(json: JSONObject) {
        Executors.sendBroadcast(Intent("com.peltara.literacy.REFRESH_SYS_HOME_LIST"))
    }
}
