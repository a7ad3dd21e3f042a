/*
 * Turns LRC lyric text or a stream into an LrcBean of timed lines, and finds the cached lyric file
 * path for a URL. Each non-empty line goes to parseLrcItem, which updates one shared list. A
 * timestamped line with text ends the previous item and starts a new one. A "[CN]" line adds
 * second-language text to the last item, and a timestamp with no text only ends the last item.
 * parseSimpleLrc instead builds untimed items from text split on blank lines.
 */
package com.peltara.literacy.module.player.lyric

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.io.IOUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseKitK
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.math.max

object LrcParser : BaseKitK {

    fun getLrcPath(url: String): String {
        return RTStorage.getPath2(FileType.LRC, RTStorage.getName(url, FileType.LRC))
    }

    fun lrcExists(url: String): Boolean {
        return FileUtil.exists(getLrcPath(url))
    }

    fun parseLrc(lrcContent: String): LrcBean? {
        return parseLrc(ByteArrayInputStream(lrcContent.toByteArray()))
    }

    fun parseLrc(inputStream: InputStream): LrcBean? {
        val list = arrayListOf<LrcItem>()
        val br = BufferedReader(InputStreamReader(inputStream))
        try {
            // Reading stops at end of stream or after 10 consecutive empty lines
            var emptyCount = 0
            while (emptyCount < 10) {
                val line = br.readLine() ?: break
                if (line.isNotEmpty()) {
                    parseLrcItem(list, line)
                    emptyCount = 0
                } else {
                    emptyCount++
                }
            }
            // Drops a leading header item when the next item repeats its text.
            if (list.size > 1) {
                if (list[0].type == LrcItem.TYPE_HEADER && list[0].lrc == list[1].lrc) {
                    list.removeAt(0)
                }
            }
        } catch (e: IOException) {
            // An IOException while reading returns null rather than a partial result.
            return null
        } finally {
            IOUtils.closeQuietly(br)
        }
        log("parseLrc  size:${list.size}")
        return LrcBean().apply { this.list = list }
    }

    /**
     * Any exception, such as a tag too short for the fixed positions, is caught, so a malformed
     * line is skipped.
     */
    private fun parseLrcItem(list: ArrayList<LrcItem>, line: String) {
        try {
            log("parseLrcItem $line")
            var idx1 = line.indexOf("]")
            if (idx1 == -1) return
            // Takes the text between the first character and the first ']', so "[01:23.45]Hi"
            // gives time "01:23.45".
            val time = line.substring(1, idx1)
            var content = line.substring(idx1 + 1)
            if (time == "CN") {
                list.lastOrNull()?.lrcCn = content;
                log("parseLrcItem size:${list.size} CN:$content")
                return
            }
            // Only tags that start with a digit count as timestamps, and fixed positions are read:
            // "01:23.45" gives minute 1 and second text "23.4", so 60000 + 23400 = 83400 ms.
            if ("\\d".toRegex().matches(time.substring(0, 1))) {
                val minuteStr = time.substring(0, 2)
                var minute = MathUtil.parseLong(minuteStr)
                val secondStr = time.substring(3, 7)
                var second = (MathUtil.parseFloat(secondStr) * 1000).toLong()
                val timeMs = minute * 60 * 1000 + second

                if (isEmpty(content)) {
                    list.lastOrNull()?.let {
                        // Ends the item 500 ms before this timestamp, but always at least 1 ms
                        // after its start.
                        it.endTime = max(it.startTime + 1, timeMs - 500)
                    };
                } else {
                    list.lastOrNull()?.let {
                        it.endTime = timeMs
                    };
                    list.add(LrcItem().apply {
                        lrc = content;
                        startTime = timeMs
                    })
                }
                log("parseLrcItem size:${list.size} timeMs:$timeMs, content:$content")
            }
        } catch (e: Exception) {
        }
    }

    fun parseSimpleLrc(lyric: String): LrcBean? {
        if (lyric.isBlank()) return null
        // Each block between blank lines becomes one untimed item whose startTime stays -1.
        val lines = lyric.split("\n\n")
        if (lines.isEmpty()) return null
        val items = lines.mapTo(ArrayList(lines.size)) { line ->
            LrcItem().also {
                it.lrc = line
            }
        }
        return LrcBean().apply {
            list = ArrayList(items)
        }
    }

    override fun log(msg: String?) {
    }
}
