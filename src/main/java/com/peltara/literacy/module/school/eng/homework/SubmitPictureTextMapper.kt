/*
 * Turns one batch of upload results into content entries, then posts the picture-text homework.
 * Results in it[0] are matched by position: first to the pictures or videos beyond those already
 * in pvArraySudoku, then to the recordings beyond those already in pvArrayAudio. The returned
 * observable carries the server's JSONObject.
 */
package com.peltara.literacy.module.school.eng.homework

import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.entity.school.eng.EngPictureTextRecordBean
import com.peltara.literacy.network.HttpUploader
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.json.JSONObject

/**
 * Maps the uploaded file results into picture/video entries (pvArraySudoku)
 * and audio record entries (pvArrayAudio), then submits the picture-text homework.
 */

class SubmitPictureTextMapper internal constructor(
    private val fragment: EngHomeworkSubmitFragment,
    private val pvArraySudoku: ArrayList<HashMap<String, String>>,
    private val pvArrayAudio: ArrayList<HashMap<String, String>>
) : Function<List<Array<Any>>, Observable<JSONObject>> {
    @Throws(Exception::class)
    override fun apply(it: List<Array<Any>>): Observable<JSONObject> {
        var i = 0
        // Both sizes are read before the loop, so entries added below do not shift the offsets.
        val length = pvArraySudoku.size
        val length2 = pvArrayAudio.size
        for (o1 in it[0]) {
            val url = (o1 as HttpUploader.Result).url
            // j counts across the pictures/videos and then the recordings. For example, take 3
            // pictures with 1 already in pvArraySudoku and none in pvArrayAudio. Results 0 and 1
            // map to pictures 1 and 2, and results 2 and 3 map to recordings 0 and 1.
            val j = i + length
            if (j < fragment.listPictureOrVideo.size) {
                val bean = fragment.listPictureOrVideo[j] as MediaBean
                pvArraySudoku.add(
                    fragment.getPictureOrAudioMap(
                        bean.type,
                        url, bean.duration
                    )
                )
            } else {
                // Past the picture list, j is shifted back by its size and forward by the
                // recordings already mapped.
                val bean =
                    fragment.listRecord[j - fragment.listPictureOrVideo.size + length2] as EngPictureTextRecordBean
                pvArrayAudio.add(fragment.getRecordMap(url, bean.duration))
            }
            i++
        }

        // An error hides the loading view through HideLoadingConsumer.
        return fragment.httpPost("api/m-course/homework/setUserHomework")
            .form("is_publish", 0)
            .form("unit_id", fragment.submitBean.unitId)
            .form("homework_id", fragment.submitBean.homeworkId)
            .form("homework_type", "pic_work")
            .form("content", fragment.getPictureTextContent(pvArraySudoku, pvArrayAudio))
            .handleError(HideLoadingConsumer(fragment))
            .result()
    }
}
