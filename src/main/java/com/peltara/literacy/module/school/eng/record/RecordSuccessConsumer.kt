/*
 * Receives the APNG star animation result for a recorded item, then cancels the star image load,
 * hides that view and refreshes the holder's record info through EngDubbingActivity.
 */
package com.peltara.literacy.module.school.eng.record

import com.peltara.literacy.utils.image.apng.APngDrawable

import io.reactivex.functions.Consumer

internal class RecordSuccessConsumer(
    private val holder: EngDubbingActivity.EngDubbingHolder,
    private val position: Int
) : Consumer<APngDrawable> {
    override fun accept(drawable: APngDrawable) {
        // Only act if the holder still shows the item that was recorded
        if (holder.pos == position) {
            (holder.activity as EngDubbingActivity).cancelImageLoad(holder.binding.ivStarAnim)
            (holder.activity as EngDubbingActivity).hideView(holder.binding.ivStarAnim)
            holder.bindRecordInfo()
        }
    }
}
