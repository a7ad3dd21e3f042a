/*
 * Holds one word with its text, float timing and score, long times and text indexes, and gives it
 * value equality over some of those fields.
 */
package com.peltara.literacy.entity.school.eng

class HighlightWordBean {
    var text = ""
    var begin = 0f
    var end = 0f
    var score = 0f
    var timeBegin //音频不一样开始时间
            : Long = 0
    var timeEnd //音频不一样结束时间
            : Long = 0
    var indexStart //文本开始
            = 0
    var indexEnd //文本结束
            = 0

    /**
     * Two words are equal when text, begin, end, indexStart and indexEnd match, so words that
     * differ only in score, timeBegin or timeEnd count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HighlightWordBean
        if (text != other.text) return false
        if (begin != other.begin) return false
        if (end != other.end) return false
        if (indexStart != other.indexStart) return false
        if (indexEnd != other.indexEnd) return false
        return true
    }

    /**
     * Hashes the same five fields that equals compares, so equal words get equal hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + begin.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + indexStart
        result = 31 * result + indexEnd
        return result
    }
}
