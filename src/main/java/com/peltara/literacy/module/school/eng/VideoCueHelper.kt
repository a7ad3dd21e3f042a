/*
 * Shows ExoPlayer captions in a SubtitleView and reshapes them. initCueHelper stores the view,
 * sets its visibility from isCueState, applies an outlined style, and registers a TextOutput whose
 * onCues keeps the latest cues and calls handlerCue. handlerCue rebuilds each cue that has text,
 * either shrinking the lines after the first or keeping only the first line. Toggling isCueState
 * only changes visibility, while toggling isTranslationState redraws the stored cues.
 */
package com.peltara.literacy.module.school.eng

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.ui.SubtitleView

//用于显示视频字幕、设置字幕样式
class VideoCueHelper(private val foregroundColor: Int = Color.WHITE, private val edgeColor: Int = Color.BLACK, cueState: Boolean = true, translationState: Boolean = true) {
    /**
     * Null until the first onCues, so handlerCue does nothing before then.
     */
    private var currentCues: List<Cue>? = null
    private var subtitleView: SubtitleView? = null

    var isCueState: Boolean = cueState
        set(value) {
            // Setting the same value returns early; before initCueHelper, subtitleView is null and
            // only the field changes, which initCueHelper then applies.
            if (field == value) {
                return
            }
            field = value
            if (value) {
                subtitleView?.visibility = View.VISIBLE
            } else {
                subtitleView?.visibility = View.GONE
            }
        }
    var isTranslationState: Boolean = translationState
        set(value) {
            if (field == value) {
                return
            }
            field = value

            handlerCue()
        }


    fun initCueHelper (exoPlayer: SimpleExoPlayer, subtitleView: SubtitleView) {
        this.subtitleView = subtitleView
        if (isCueState) {
            subtitleView.visibility = View.VISIBLE
        } else {
            subtitleView.visibility = View.GONE
        }
        // Text uses foregroundColor, background and window are transparent, and the outline uses
        // edgeColor.
        subtitleView.setStyle(CaptionStyleCompat(foregroundColor, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, edgeColor, null))
        exoPlayer.addTextOutput(object : TextOutput{
            override fun onCues(cues: MutableList<Cue>) {
                currentCues = cues
                handlerCue()
            }
        })
    }

    private fun handlerCue () {
        currentCues?.let { cues ->
            if (cues.isEmpty()) {
                // An empty list is passed through so the view clears the previous captions.
                subtitleView?.setCues(cues)
                return@let
            }
            val newCues = mutableListOf<Cue>()
            cues.forEach { cue ->
                val text = cue.text
                // Cues without text are dropped from the rebuilt list.
                if (!text.isNullOrEmpty()) {
                    val splitText = text.split("\n")
                    if (isTranslationState) {
                        // 第一行之后的译文缩小显示
                        val spanString = SpannableStringBuilder(cue.text)
                        // For "Hi\nSalut" the first line has length 2 and the text has length 8,
                        // so the span covers "\nSalut" at 0.8 size.
                        spanString.setSpan(RelativeSizeSpan(0.8f), splitText[0].length, cue.text?.length ?: 0,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Only the text is carried over; the original cue's other fields are not
                        // copied.
                        newCues.add(Cue(spanString))
                    } else {
                        newCues.add(Cue(splitText[0]))
                    }
                }

            }
            subtitleView?.setCues(newCues)
        }

    }
}
