/*
 * Runs the oral evaluation library by itself. OralBuilder records from ShadowAudioRecord, whose
 * source each test sets, and the listener turns each callback into an entry in events and keeps
 * the result. evaluate starts one evaluation and polls the main looper until something other than
 * start arrives. tearDown clears the audio source, so a source set by one test never feeds
 * another.
 */
package com.peltara.oral.eval

import android.app.Application
import android.media.AudioRecord
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.peltara.oral.eval.listener.IOralEvalListener
import com.peltara.oral.eval.model.OralEvalResult
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.net.URL
import kotlin.math.sin

/** The oral-eval library on its own: OralBuilder records, the scoring service answers with the recording's address, the listener hears it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OralEvalTest {
    private val events = mutableListOf<String>()
    private var result: OralEvalResult? = null

    private val listener = object : IOralEvalListener {
        override fun onStart() { events += "start" }
        override fun onResult(result: OralEvalResult) { events += "result"; this@OralEvalTest.result = result }
        override fun onError(msg: String?, errorCode: Int) { events += "error $msg" }
        override fun onCancel(msg: String?) { events += "cancel" }
    }

    private fun evaluate(text: String) {
        // With an empty dir, the file lands in OralEval.dirPath with an empty folder name in
        // between, which is why the expected path contains //.
        OralEval.OralBuilder().dir("").fileName("test.mp3").isChinese(false).mode("E")
            .isVadEnable(true).vadBeforeMs(3000).vadAfterMs(500).listener(listener)
            .start(ApplicationProvider.getApplicationContext(), text)
        // The loop runs at most 500 rounds with a 10 ms sleep each, about 5 s. It returns on the
        // first event other than start, and the assertions then check the full list.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.any { it != "start" }) return
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    @Test
    fun speechIsScoredAndSaved() {
        // 1.2 s of a loud tone, then silence: voice activity ends the recording after 500 ms.
        var sample = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // size counts bytes, and each 16-bit sample takes two of them.
                for (i in offset until offset + size step 2) {
                    // sample counts samples across reads: the first 19200 carry a sine of
                    // amplitude 10000, and every later one is 0.
                    val v = if (sample++ < 19200) (10000 * sin(sample * 0.3)).toInt() else 0
                    // Little-endian: the low byte comes first, then the high byte.
                    data[i] = v.toByte(); data[i + 1] = (v shr 8).toByte()
                }
                // Reporting the full size makes every read succeed.
                return size
            }
        })
        evaluate("hello world")

        assertEquals(listOf("start", "result"), events)
        val r = result!!
        assertTrue("score ${r.score}", r.score > 70)
        assertEquals(3, r.level)
        assertEquals(OralEval.dirPath + "//test.mp3", r.filePath)
        // Saved as MP3 (a frame's sync word first), and the service's address fetches the same recording.
        val mp3 = File(r.filePath!!).readBytes()
        // An MP3 frame starts with 11 one bits: 0xFF shifted left by 8, plus the second byte
        // masked to its top three bits with 0xE0, equals 0xFFE0 only in that case.
        assertEquals(0xFFE0, (mp3[0].toInt() and 0xFF shl 8) or (mp3[1].toInt() and 0xE0))
        // The service's URL must serve the same bytes, one for one, as the file saved locally.
        assertArrayEquals(mp3, URL(r.url).readBytes())
        assertEquals(false, OralEval.isRecording)
    }

    @Test
    fun microphoneFailureIsReportedAsError() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) =
                AudioRecord.ERROR_INVALID_OPERATION
        })
        evaluate("hello")

        // Exactly two events: start, then the error, with no result and no cancel.
        assertEquals(2, events.size)
        assertTrue(events[1], events[1].startsWith("error category: microphone read failed"))
    }
}
