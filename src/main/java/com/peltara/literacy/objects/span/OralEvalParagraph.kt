/*
 * Holds per-word spans for one paragraph: colour spans built from an oral-evaluation result, and
 * clickable spans for every run of ASCII letters. handleOralEval parses the result JSON into
 * oralEvalSpans. attachToTextView then lays those spans and the translation spans onto a fresh
 * SpannableString and sets it on the TextView. Translation spans are cached against the last text
 * they were built for. handleOralEval must run before attachToTextView for the scores to show as
 * colours.
 */
package com.peltara.literacy.objects.span

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.example.platformcore.Exclude
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.global.Enums
import org.json.JSONObject
import java.util.Collections
import java.util.regex.Pattern

class OralEvalParagraph {
    @Exclude private var translationSpans = emptyList<BookClickSpan>()
    @Exclude private var mLastText = ""
    @Exclude var oralEvalSpans = emptyList<BookColorSpan>()
        private set

    fun attachToTextView(text: String, textView : TextView) {
        val spanText = SpannableString(text)
        // Each span carries its own start and end; exclusive flags stop a span from growing when
        // text is inserted at its edges.
        oralEvalSpans.forEach { spanText.setSpan(it, it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        getTranslationSpans(text).forEach { spanText.setSpan(it, it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        textView.text = spanText
        // Without LinkMovementMethod the TextView would not deliver touches to the clickable
        // spans.
        textView.movementMethod = LinkMovementMethod()
    }

    fun handleOralEval(resultMap : Map<String, Any?>, text : String) {
        val dataString = resultMap["rawJson"] as? String ?: ""
        // A missing or blank rawJson clears the previous colours, so the next attach shows plain
        // words.
        if (dataString.isBlank()) { // clear handle
            oralEvalSpans = emptyList()
            return
        }
        Toolkit.log("PictureBook", "handleOralEval string:$dataString")
        try {
            val spans = mutableListOf<BookColorSpan>()
            val lineList = JSONObject(dataString).optJSONArray("lines")

            val greenColor = Enums.text_green
            val redColor = Color.parseColor("#FF505A")

            // Search cursor: each word is looked up from the end of the previous match, so
            // repeated words map to successive occurrences, e.g. "the cat the" with words
            // "the","the" gives 0..3 then 8..11.
            var rawStart = 0

            for (lineIndex in 0 until lineList.length()) {
                val line = lineList.optJSONObject(lineIndex)
                val wordsList = line.optJSONArray("words")
                for (wordIndex in 0 until wordsList.length()) {
                    val word = wordsList.optJSONObject(wordIndex)
                    val wordText = word.optString("text", "")
                    // Only all-letter tokens count, so a word such as "it's" or one carrying
                    // punctuation gets no colour.
                    if (wordText.matches("[a-zA-Z]+".toRegex())) {
                        val rawScore = word.optDouble("score")
                        val start = text.indexOf(wordText, rawStart)
                        val end = start + wordText.length

                        if (start >= 0) {
                            rawStart = end
                        } else {
                            // A word not found after the cursor is skipped, and the cursor does
                            // not move.
                            continue
                        }

                        spans.add(
                            BookColorSpan(
                                wordText,
                                start,
                                end,
                                rawScore,
                                if (rawScore >= 7) greenColor else if (rawScore < 3) redColor else 0
                            )
                        )
                    }
                }
            }
            // The list is replaced only after the whole parse succeeds; on an exception the
            // earlier spans stay in place.
            oralEvalSpans = spans
        } catch (e : Exception) {
            e.printStackTrace()
            // Test builds rethrow parse errors; other builds log them and carry on.
            if (AppEnvUtil.isTest()) {
                throw e
            }
        }
    }

    fun getTranslationSpans(text: String) : List<BookClickSpan> {
        // When the text is unchanged, the list built for it before is returned, so the same span
        // objects are reused.
        if (translationSpans !== Collections.EMPTY_LIST && mLastText == text) {
            return translationSpans
        }
        val spans = ArrayList<BookClickSpan>()
        // Each maximal run of ASCII letters becomes one span, e.g. "don't" yields "don" and "t".
        val matcher = Pattern.compile("[a-zA-Z]+").matcher(text)
        while (matcher.find()) {
            val word = matcher.group(0)
            val start = matcher.start(0)
            val end = matcher.end(0)
            if (word.isNotEmpty()) {
                spans.add(BookClickSpan(word, start, end))
            }
        }
        mLastText = text
        translationSpans = spans
        return translationSpans
    }
}
