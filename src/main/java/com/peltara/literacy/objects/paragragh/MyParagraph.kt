/*
 * Builds the styled text for one paragraph: it takes plain or HTML text and lays three kinds of
 * span onto a SpannableStringBuilder, which are timed word highlights, oral-evaluation score
 * colours and clickable per-word translation spans. The result is shown in a TextView held through
 * a weak reference. Player progress moves the chosen HighlightText forward; when it reports a
 * change, the view is redrawn and the highlight listener receives the word's on-screen rectangle.
 * Spans are read from fields when the builder is made, so text, highlight and oral results must be
 * set before getSpannable or attachView.
 */
package com.peltara.literacy.objects.paragragh

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.widget.TextView
import com.example.platformcore.Exclude
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.extension.htmlContentToSpannableStringBuilder
import com.peltara.literacy.entity.school.eng.HighlightBean
import com.peltara.literacy.entity.school.eng.HighlightWordBean
import com.peltara.literacy.global.Enums
import com.peltara.literacy.module.player.MyPlayer
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.regex.Matcher
import java.util.regex.Pattern

class MyParagraph @JvmOverloads constructor(
    landscape: Boolean = false,
    isEnabledTranslation: Boolean = true,
    var pageIsHighlight: Boolean = true,
    val isHtml: Boolean = false,
    addTranslation: Boolean = true,
) : TranslationSpan.Listener, MyPlayer.Listener, BaseKitK {
    companion object {
        /**
         * Maps timed words onto character ranges of original, mutating each matched bean in place.
         * Words are searched in order with a forward cursor, so for "the cat the" the second "the"
         * lands at 8 and not 0. Words that are not found are dropped and leave the cursor
         * unchanged. Begin and end times are multiplied by 1000, so a begin of 1.25 becomes 1250.
         */
        fun parseHighlight(
            original: String,
            lines: List<HighlightBean>?,
            isHtml: Boolean = false,
        ): HighlightText? {
            if (lines == null) return null

            var original = original
            if (isHtml) {
                // Indices must match the plain text that getSpannable renders from the same HTML,
                // so markup is stripped before searching.
                original = original.htmlContentToSpannableStringBuilder().toString()
            }

            var start = 0
            var count = 0
            for (line in lines) {
                // The capacity counts blank words too; trimToSize later drops the unused slots.
                count += line.words.size
            }

            val words = ArrayList<HighlightWordBean>(count)
            for (line in lines) {
                for (word in line.words) {
                    if (word.text.isBlank()) continue
                    val index = original.indexOf(word.text, start)
                    if (index >= 0) {
                        word.timeBegin = (word.begin * 1000).toLong()
                        word.timeEnd = (word.end * 1000).toLong()
                        word.indexStart = index
                        word.indexEnd = index + word.text.length
                        start = word.indexEnd
                        words.add(word)
                    }
                }
            }
            // Returns null when nothing matched, so callers handle it the same as having no
            // highlight.
            if (words.isEmpty()) return null
            words.trimToSize()
            val highLight = HighlightText()
            highLight.list = words
            return highLight
        }
    }

    internal var text: String = ""
    private var isLandscape = landscape

    private var transLationEnabled: Boolean = isEnabledTranslation

    private var addTranslation: Boolean = addTranslation

    private var highlightEnabled: Boolean = true
    @Exclude
    private var viewRef: WeakReference<TextView>? = null
    @Exclude
    private var translationSpans: List<TranslationSpan> = Collections.emptyList()
    @Exclude
    private var oralEvalSpans: List<OralSpan> = Collections.emptyList()
    @Exclude
    private var highlightSpans: List<HighlightSpan> = Collections.emptyList()
    @Exclude
    private var oralHighlightSpans: List<HighlightSpan> = Collections.emptyList()
    /**
     * highlight comes from setHighLight and oralHighlight from oral results; currentHighlight is
     * whichever one getSpannable last selected, and progress updates drive only that one.
     */
    private var highlight: HighlightText? = null
    private var oralHighlight: HighlightText? = null
    private var currentHighlight: HighlightText? = null
    /**
     * Holds the combined result of the caller's flag and pageIsHighlight; when false, progress
     * cancels the highlight instead of redrawing it.
     */
    private var highlightEnabled2: Boolean = true
    @Exclude
    private var mLastText: String = ""
    @Exclude
    private var htmlSource: String = ""
    @Exclude
    private var htmlRenderedText: String? = null

    fun setText(text: String): MyParagraph {
        this.text = text
        return this
    }

    fun setHighLight(highLightText: HighlightText?): MyParagraph {
        // An equal highlight is ignored, so spans are not rebuilt. A new one also becomes
        // currentHighlight right away, replacing any oral selection.
        if (highlight != highLightText) {
            highlightSpans = getHighlightSpans(highLightText)
            highlight = highLightText
            currentHighlight = highLightText
        }
        return this
    }

    fun setOralResult(resultMap: Map<String, Any>, text: String? = null): MyParagraph {
        // If neither the argument nor the field supplies text, throwIfTest is called; otherwise
        // parsing uses whichever text is present.
        if (text == null && this.text.isEmpty()) {
            throwIfTest("Text Not Set")
        }
        parseOralResult(resultMap, text ?: this.text)
        return this
    }

    /**
     * The default cs is built when the call is made, using the non-oral highlight set. The view is
     * held weakly so the paragraph does not keep it alive.
     */
    fun attachView(
        tv: IvyCustomFontTextView,
        cs: CharSequence = getSpannable(),
        movementMethod: MovementMethod? = LinkMovementMethod(),
    ): MyParagraph {
        tv.text = cs
        tv.movementMethod = movementMethod
        viewRef = WeakReference(tv)
        return this
    }

    fun getSpannable(useOral: Boolean = false): SpannableStringBuilder {
        var builder = SpannableStringBuilder(text)
        if (isHtml) {
            // Only text that differs from the last rendered output is taken as new HTML source;
            // this avoids parsing already-rendered plain text as HTML a second time.
            if (text != htmlRenderedText) htmlSource = text
            builder = htmlSource.htmlContentToSpannableStringBuilder()
            text = builder.toString()
            htmlRenderedText = text
        }

        // Oral score spans go on first, then highlight spans, then translation spans, all over the
        // same ranges of the builder.
        val oralEvalSpans = oralEvalSpans
        for (evalSpan in oralEvalSpans) {
            builder.setSpan(evalSpan, evalSpan.start, evalSpan.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val highlightSpans = if (!useOral) highlightSpans else oralHighlightSpans
        // Choosing the set here also redirects later onProgress calls to the matching
        // HighlightText.
        currentHighlight = if (!useOral) highlight else oralHighlight
        for (highlightSpan in highlightSpans) {
            builder.setSpan(highlightSpan, highlightSpan.start, highlightSpan.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Uses text after HTML rendering, so translation offsets line up with the builder's
        // characters.
        val translationSpans = getTranslationSpans(text)
        for (s in translationSpans) {
            builder.setSpan(s, s.start, s.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    fun attachPlayer(vararg myPlayers: MyPlayer): MyParagraph {
        for (myPlayer in myPlayers) {
            myPlayer.addListener(this)
        }
        return this
    }

    /**
     * The highlight is cancelled before the listeners are removed, so no highlighted word stays on
     * screen after playback is detached.
     */
    fun detachPlayer(vararg myPlayers: MyPlayer): MyParagraph {
        disableHighlight()
        for (myPlayer in myPlayers) {
            myPlayer.removeListener(this)
        }
        return this
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                      // Highlight
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Exclude
    private var highlightListener: HighlightSpan.Listener? = null

    fun setHighlightListener(listener: HighlightSpan.Listener?): MyParagraph {
        this.highlightListener = listener
        return this
    }

    /**
     * Unlike onProgress, this applies the position whether or not a player is playing.
     */
    fun onHighlightProgress(position: Long) {
        onHighlightProgressInternal(position)
    }

    fun cancelHighlight() {
        disableHighlight()
    }

    fun setHighlightEnabled(highlightEnabled: Boolean): MyParagraph {
        // The cancel comes before the flag changes because disableHighlight does nothing once
        // highlightEnabled is false.
        if (!highlightEnabled) disableHighlight()
        this.highlightEnabled = highlightEnabled
        return this
    }

    fun setHighlightEnabled2(highlightEnabled: Boolean): MyParagraph {
        if (!highlightEnabled || !pageIsHighlight) disableHighlight()
        // For example, if pageIsHighlight is false, the stored flag is false whatever the caller
        // passes.
        this.highlightEnabled2 = highlightEnabled && pageIsHighlight
        return this
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                   // Oral Highlight
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private var oralHighlightEnabled = false

    /**
     * Read only inside parseOralResult, so it must be set before setOralResult for an oral
     * highlight set to be built.
     */
    fun setOralHighlightEnable(enabled: Boolean): MyParagraph {
        oralHighlightEnabled = enabled
        return this
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                   // Span Click
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Exclude
    private var lastClickSpan: TranslationSpan? = null
    fun setOnSpanClickListener(listener: TranslationSpan.Listener?): MyParagraph {
        this.listener = listener
        return this
    }

    /**
     * Cancels the previously clicked span before forwarding, so only the latest click stays
     * active.
     */
    override fun onClick(span: TranslationSpan) {
        lastClickSpan?.cancel()
        lastClickSpan = span
        listener?.onClick(span)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                   // MyPlayer.Listener
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Exclude
    private var listener: TranslationSpan.Listener? = null
    private var isPauseHighlight = false

    /**
     * When true, onPause leaves the current highlight in place; onFinish still clears it.
     */
    fun setPauseHighlight(pauseHighlight: Boolean): MyParagraph {
        isPauseHighlight = pauseHighlight
        return this
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                   // Translation
    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun cancelTranslations() {
        for (s in translationSpans) {
            s.cancel()
        }
    }

    /**
     * Updates spans that already exist and stores the flag for spans built later in
     * getTranslationSpans.
     */
    fun setTranslationEnabled(enabled: Boolean) {
        transLationEnabled = enabled
        for (s in translationSpans) {
            s.enabled = enabled
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                   // MyPlayer.Listener
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun cleanOralEvalSpans(): Boolean {
        return if (oralEvalSpans.isNotEmpty()) {
            oralEvalSpans = Collections.emptyList()
            true
        } else {
            false
        }
    }

    /**
     * Reused across progress callbacks and emptied before each use to avoid allocating a Rect on
     * every tick.
     */
    private var highlightRect: Rect? = null

    override fun onProgress(player: MyPlayer, position: Long, bufferedPosition: Long, duration: Long) {
        if (player.isPlaying()) {
            onHighlightProgressInternal(position)
        }
    }

    /**
     * Does nothing while highlighting is disabled or no set is selected. It redraws or reports
     * only when currentHighlight.onProgress returns true, and only once the view is alive and laid
     * out.
     */
    private fun onHighlightProgressInternal(position: Long) {
        val currentHighlight = currentHighlight
        if (!highlightEnabled || currentHighlight == null) return

        if (currentHighlight.onProgress(position)){
            val textView = viewRef?.get()
            val layout = textView?.layout
            if (textView == null || layout == null) return

            val item = currentHighlight.getItem()
            // With highlightEnabled2 off, the highlight is cancelled rather than drawn, but the
            // listener below still receives the word's rectangle.
            if (highlightEnabled2) {
                textView.invalidate()
            } else {
                currentHighlight.cancel()
            }
            if (item != null && highlightListener != null) {
                if (highlightRect == null) highlightRect = Rect()
                else highlightRect?.setEmpty()

                // Errors from measuring the rect or from the listener are printed and do not stop
                // playback callbacks.
                try {
                    ClickSpanUtil.getRect(highlightRect, textView, item.indexStart, item.indexEnd)
                    highlightListener?.onHighlight(highlightRect!!, item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onPause(player: MyPlayer) {
        if (!isPauseHighlight) disableHighlight()
    }

    override fun onFinish(player: MyPlayer) {
        disableHighlight()
    }

    /**
     * The view is invalidated only when cancel returns true, and only while highlightEnabled is
     * set.
     */
    private fun disableHighlight() {
        val currentHighlight = currentHighlight
        if (highlightEnabled && currentHighlight?.cancel() == true) {
            viewRef?.get()?.invalidate()
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                 Inner Method
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Suppress("UNCHECKED_CAST")
    fun parseOralResult(resultMap: Map<String, Any>, text: String) {
        // A missing, non-string or blank rawJson clears the score spans and leaves any oral
        // highlight unchanged.
        val rawJson = resultMap["rawJson"] as? String ?: ""
        if (rawJson.isBlank()) {
            oralEvalSpans = Collections.emptyList()
            return
        }
        try {
            val spans = ArrayList<OralSpan>()
            val lines = JSONObject(rawJson).optJSONArray("lines")
            val okColor = Enums.text_green
            val koColor = Color.parseColor("#FF505A")

            if (oralHighlightEnabled && lines.length() > 0 && text.isNotEmpty()) {
                val lineList = GsonHelper.parseList(lines.toString(), HighlightBean::class.java)
                val highLight = parseHighlight(text, lineList)
                if (highLight != null) {
                    // Only words scoring at least 3.0 stay in the oral highlight; for example,
                    // scores 2.5, 3.0 and 8.0 keep the last two.
                    highLight.list = highLight.list.filter { it.score >= 3.0 }
                }
                oralHighlight = highLight
                oralHighlightSpans = getHighlightSpans(oralHighlight)
            }

            // A forward search cursor as in parseHighlight, so repeated words map to successive
            // occurrences.
            var start = 0

            for (i in 0 until lines.length()) {
                val words = lines.optJSONObject(i).optJSONArray("words")
                for (j in 0 until words.length()) {
                    val word = words.optJSONObject(j)
                    val content = word.optString("text", "")
                    // In landscape a word is skipped only when both begin and end are 0 and it is
                    // not purely ASCII letters. In portrait every word that is not purely letters
                    // is skipped, so "it's" gets no span.
                    if (isLandscape) {
                        val begin = word.optInt("begin")
                        val end = word.optInt("end")
                        if (begin == 0 && end == 0 && !content.matches(Regex("[a-zA-Z]+"))) {
                            continue
                        }
                    } else {
                        if (!content.matches(Regex("[a-zA-Z]+"))) {
                            continue
                        }
                    }
                    val score = word.optDouble("score")
                    // 从上一个单词结束处开始查找单词的第一个字符的index
                    val indexStart = text.indexOf(content, startIndex = start)
                    val indexEnd = indexStart + content.length
                    // A word that is not found is skipped and the cursor stays put, so later words
                    // can still match.
                    if (indexStart >= 0) {
                        // Scores above 7.0 get okColor, scores up to and including 3.0 get
                        // koColor, and anything between stays transparent; for example 7.5, 3.0
                        // and 5.0 give ok, ko and transparent.
                        val spanColor = when {
                            score > 7.0 -> okColor
                            score <= 3.0  -> koColor
                            else -> Color.TRANSPARENT
                        }
                        spans.add(OralSpan(content, indexStart, indexEnd, score, spanColor))
                        start = indexEnd
                    }
                }
            }
            oralEvalSpans = spans
        } catch (e: Exception) {
            e.printStackTrace()
            if (AppEnvUtil.isTest()) {
                throw e
            }
        }
    }

    /**
     * Builds one span per matched word. All of them share the set's colour and refer back to the
     * set, which lets each span check the set's current item.
     */
    private fun getHighlightSpans(
        highLightText: HighlightText?,
    ): List<HighlightSpan> {
        highLightText ?: return Collections.emptyList()
        val wordSpans: MutableList<HighlightSpan> = ArrayList(highLightText.list.size)
        for (wordBean in highLightText.list) {
            wordSpans.add(
                HighlightSpan(
                    highLightText,
                    wordBean,
                    wordBean.indexStart,
                    wordBean.indexEnd,
                    highLightText.color
                )
            )
        }
        return wordSpans
    }

    private fun getTranslationSpans(text: String): List<TranslationSpan> {
        // Returns a fresh empty list without touching the cache when translations are turned off
        // for this paragraph.
        if (!addTranslation) return ArrayList()
        // The identity check against the initial empty-list sentinel forces a build on the first
        // call. Text with no words yields a new empty ArrayList, which is still cached.
        if (translationSpans !== Collections.EMPTY_LIST && mLastText == text) return translationSpans
        val translationSpans = ArrayList<TranslationSpan>()
        // Only runs of ASCII letters count as words, so "don't" yields "don" and "t" as separate
        // spans.
        val p = Pattern.compile("[a-zA-Z]+")
        val m: Matcher = p.matcher(text)
        while (m.find()) {
            val group = m.group(0)
            val start = m.start(0)
            val end = m.end(0)
            if (group.isNotEmpty()) {
                val s = TranslationSpan(word = group, start = start, end = end, isLandscape = isLandscape)
                s.enabled = transLationEnabled
                // Clicks are routed through this.onClick, which handles the previously clicked
                // span before notifying the outside listener.
                s.setOnClickListener(this)
                translationSpans.add(s)
            }
        }
        mLastText = text
        this.translationSpans = translationSpans
        return this.translationSpans
    }

}
