/*
 * Represents one lyric line of a dubbing together with the learner's recording of it. The
 * displayed paragraph is built lazily from the line text and highlight, then cached. setFile
 * stores a new recording and clears url, so needUpload is true until an upload emits a result.
 * doUpload cancels any previous upload of this line before it starts, and it keeps the newest
 * one's Disposable so that upload can be cancelled.
 */
package com.peltara.literacy.entity.school.eng

import com.example.platformcore.Exclude
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.entity.school.card.CardUserAudioBean
import com.peltara.literacy.module.player.lyric.LrcItem
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.network.HttpUploader
import com.peltara.literacy.network.internal.ProgressRequestBody
import com.peltara.literacy.objects.RxLifecycleOperator
import com.peltara.literacy.objects.paragragh.HighlightText
import com.peltara.literacy.objects.paragragh.MyParagraph
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.jvm.Transient

class EngDubbingSubBean(
    val lrc: LrcItem,
    private val highlightText: HighlightText?,
    private val isTranslate: Boolean = false
) : BaseKitK {

    val content = lrc.lrc
    var url = ""
    val startTime = lrc.startTime
    val endTime = lrc.endTime
    /**
     * Uses the same units as the LrcItem times. For example, a start of 1500 and an end of 4000
     * give 2500.
     */
    val duration = endTime - startTime
    private var disposable: Disposable? = null
    var file: File? = null
        private set

    @Transient
    @Exclude
    var myParagraph: MyParagraph? = null
    var media: MediaBean? = null
        private set

    var record: CardUserAudioBean? = null

    /**
     * Built on first read and cached. Because myParagraph is transient and excluded, a
     * deserialized instance rebuilds it here.
     */
    val paragraph get() = myParagraph ?: MyParagraph(true, isTranslate).setText(content).setHighLight(highlightText).also { myParagraph = it }

    /**
     * The record path depends only on the number passed in; the dubbing page passes the line's
     * position, so each line of a dubbing has its own default file name.
     */
    fun getRecordFile(position: Int) = file ?: File(EngUtil.getEngDubbingRecordDir(), getRecordFileName(position))

    /**
     * For example, position 3 gives eng_dubbing_record_3.mp3.
     */
    fun getRecordFileName(position: Int) = "eng_dubbing_record_$position.mp3"

    fun needUpload() = url.isEmpty()

    fun setFile(file: File, mediaBean: MediaBean, upload: Boolean) {
        this.file = file
        this.media = mediaBean
        // The old url belongs to the previous recording, so clearing it makes needUpload true
        // again.
        this.url = ""
        if (upload) {
            // The subscription is not kept by the caller. The result reaches url through the
            // operator's onNext hook.
            doUpload(file).subscribe()
        }
    }

    /**
     * Needs setFile to have run first, because file!! throws when no recording is set.
     */
    fun upload(l: ProgressRequestBody.ProgressListener?) = doUpload(file!!, l)

    private fun doUpload(file: File, l: ProgressRequestBody.ProgressListener? = null): Observable<HttpUploader.Result> {

        // Cancels an earlier upload of this line so that its late result cannot overwrite url.
        disposeIfNeeded()

        val op = RxLifecycleOperator<HttpUploader.Result>(null).apply {
            // Each emitted result overwrites url, after which needUpload returns false.
            addOnNext { url = it.url }
            addOnComplete {
                // Clears the field only while it still holds this operator, so a finishing older
                // upload does not drop a newer upload's handle.
                if (disposable == this) disposable = null
            }
        }

        disposable = op
        return HttpUploader.upload(file).listener(l).prefix("/tmp/dubbing/record/").observable().lift(op)
    }

    /**
     * Does nothing when no upload is pending.
     */
    fun disposeIfNeeded() {
        disposable?.dispose()
        disposable = null
    }

}
