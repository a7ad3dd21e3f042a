/*
 * Holds one evaluation outcome and derives its score from the raw JSON as soon as that JSON is
 * assigned. The score falls back to the average of the per-line scores when there is no top-level
 * score. It also maps the score to a three-step level and flattens all fields into a string-keyed
 * map for callers. A result is treated as usable only when the JSON text is present and the score
 * is not negative.
 */
package com.peltara.oral.eval.model

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

//测评结果
class OralEvalResult {
    var score: Double = -1.0
    var rawJson: String? = ""
        set(value) {
            field = value
            // A null value is stored but not parsed, so score keeps whatever value it had before.
            if (value != null) {
                try {
                    val json = JSONObject(value)
                    // A missing top-level "score" gives -1.0, which triggers the line-average
                    // fallback below.
                    score = json.optDouble("score", -1.0)
                    // 没有总分时取各行分数的平均值
                    if (score < 0) {
                        var lineScoreTotal = 0.toDouble()
                        val jsonArray = json.optJSONArray(KEY_LINES)
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (i in 0 until jsonArray.length()) {
                                val lineJson = jsonArray.getJSONObject(i)
                                lineScoreTotal += lineJson.optDouble(KEY_SCORE)
                            }
                            // Example: lines scored 60 and 80 give (60 + 80) / 2 = 70; with no
                            // lines or an empty array, score stays -1.0.
                            score = lineScoreTotal / jsonArray.length()
                        }
                    }
                } catch (e: JSONException) {
                    // On malformed JSON, score keeps its last value (-1.0 for a fresh object), so
                    // isValid returns false.
                    Log.e(TAG, "result parse exception")
                }
            }
        }
    var filePath: String? = ""
    var url: String? = ""
    var durationMills: Long = 0 // 从开始录音到结束录音经历时间
    var endReason = ""

    val level: Int
        get() = getLevel(score)

    /**
     * Example: "{}" is non-blank but leaves score at -1.0, so it is invalid.
     */
    fun isValid(): Boolean = !rawJson.isNullOrBlank() && !(score < 0)

    /**
     * The score is truncated to Int, so 70.9 becomes 70. rawJson and filePath go through
     * toString(), so a null becomes the text "null", while a null url becomes an empty string.
     */
    val resultMap: HashMap<String, Any>
        get() = hashMapOf<String, Any>(
            KEY_SCORE to score.toInt(),
            KEY_RAW_JSON to rawJson.toString(),
            KEY_FILE_PATH to filePath.toString(),
            KEY_URL to (url ?: ""),
            KEY_DURATION to durationMills,
            END_REASON to endReason
        )

    companion object {
        private const val TAG = "OralEvalResult"
        const val KEY_FILE_PATH = "localPath"
        const val KEY_URL = "serverUrl"
        const val KEY_SCORE = "score"
        const val KEY_LINES = "lines"
        const val KEY_RAW_JSON = "rawJson"
        const val KEY_DURATION = "keyDuration"
        const val END_REASON = "endReason"
        // The value is truncated toward zero before banding, so 30.9 becomes 30 and gets level 1.
        fun getLevel(score: Double): Int = getLevel(score.toInt())

        fun getLevel(score: Int): Int {
            // Scores of 30 or below (including the -1 default) give 1, scores from 31 to 70 give
            // 2, and anything above 70 gives 3.
            return if (score <= 30) 1 else if (score <= 70) 2 else 3
        }
    }
}
