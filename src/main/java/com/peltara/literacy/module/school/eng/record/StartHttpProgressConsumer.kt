/*
 * On each Long tick, updates the activity's progress on the UI thread: after finishFlag it adds
 * 0.02 capped at 1, otherwise it approaches 0.99.
 */
package com.peltara.literacy.module.school.eng.record

import io.reactivex.functions.Consumer

import kotlin.math.min

internal class StartHttpProgressConsumer(
    private val activity: EngDubbingActivity
) : Consumer<Long> {
    override fun accept(l: Long) {
        activity.runOnUiThread {
            when {
                activity.finishFlag -> {
                    activity.setProgress(min(1f, activity.currentProgress + .02f))
                }
                // Until finished, creep towards 99% by shrinking the remaining part each tick
                activity.currentProgress < .99f -> {
                    // From 0.5: 1 − 0.5×0.995 = 0.5025, or 0.5075 with uploadFlag; at 0.99 or
                    // above before finishing, progress stays put.
                    val change = 1f - (1 - activity.currentProgress) * (if (activity.uploadFlag) .985f else .995f)
                    activity.setProgress(min(.99f, change))
                }
            }
        }
    }
}
