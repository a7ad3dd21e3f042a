/*
 * Runs the app's oral evaluation and its two recorders under Robolectric, with a local backend and
 * a scripted microphone. Each test gives the shadowed AudioRecord a source through micGives,
 * starts the component, then polls with waitFor until the recorder's background work shows.
 * waitFor also idles the main looper, so callbacks posted there get delivered. The server is built
 * with each test instance, and AppEnvUtil is pointed at its base URL in the release environment,
 * so the app's requests go to it. tearDown undoes the global state: the log handler, the
 * microphone source and the server.
 */
package com.peltara.literacy.module.record.oral

import android.Manifest
import android.media.AudioRecord
import android.os.Looper
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.env.entity.AppEnvInfoBean
import com.peltara.backend.BackendServer
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.module.record.recorder.MP3RecordListener
import com.peltara.literacy.module.record.recorder.MP3Recorder
import com.peltara.literacy.module.record.SimpleRecorder
import com.peltara.oral.eval.listener.IOralEvalListener
import com.peltara.oral.eval.model.OralEvalResult
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/** The app's OralEval (permission, scoring, error log upload) and its MP3 recorder. */
@RunWith(RobolectricTestRunner::class)
class OralEvalAppTest {
    /**
     * Port 0 is passed, so the address is never fixed here and is always read back through
     * baseUrl(). JUnit builds a new instance for every test method, so each test gets its own
     * server.
     */
    private val server = BackendServer.start(0).also {
        AppEnvUtil.initAppEnv(AppEnvInfoBean().apply { rawEnv = AppEnvUtil.ENV_TYPE_RELEASE }, it.baseUrl())
    }
    /**
     * Holds the messages the "backend" logger publishes. Server threads write to it while the test
     * thread reads it, so every access is synchronized on the list.
     */
    private val backendLog = mutableListOf<String>()
    /**
     * Only the failing-microphone test attaches this handler. It keeps just the message text of
     * each record.
     */
    private val logHandler = object : Handler() {
        override fun publish(r: LogRecord) { synchronized(backendLog) { backendLog += r.message } }
        override fun flush() {}
        override fun close() {}
    }

    @After
    fun tearDown() {
        // Loggers are process-wide, so a handler left attached would keep collecting messages from
        // later tests.
        Logger.getLogger("backend").removeHandler(logHandler)
        ShadowAudioRecord.clearSource()
        server.stop()
    }

    /**
     * From here on, every AudioRecord read into a byte array is answered by the lambda. Its return
     * value is what the read returns: a byte count, or a negative AudioRecord error code.
     */
    private fun micGives(read: (ByteArray, Int, Int) -> Int) = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) = read(data, offset, size)
    })

    /**
     * Polls for up to 15 s and does not fail when time runs out; the assertion after it reports
     * the failure instead.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun failedMicrophoneIsReportedAndLoggedToTheServer() {
        Logger.getLogger("backend").addHandler(logHandler)
        val oral = OralEval("/test")
        val events = mutableListOf<String>()
        val listener = object : IOralEvalListener {
            override fun onStart() { events += "start" }
            override fun onResult(result: OralEvalResult) { events += "result" }
            override fun onError(msg: String?, errorCode: Int) { events += "error" }
            override fun onCancel(msg: String?) { events += "cancel" }
        }
        // Without the permissions, start must throw IllegalStateException. The AssertionError
        // thrown when start succeeds is not caught here, so it fails the test.
        try {
            oral.start("hello", "a.mp3", listener)
            throw AssertionError("started without permissions")
        } catch (e: IllegalStateException) {
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // Every read now fails, so the evaluation's recording cannot get any audio.
        micGives { _, _, _ -> AudioRecord.ERROR_INVALID_OPERATION }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))  // past the 500 ms start throttle

        oral.start("hello", "a.mp3", listener)
        // Waits for the server to log the error upload. By then the listener must have seen start
        // and then error, with no result or cancel.
        waitFor { synchronized(backendLog) { backendLog.any { it.contains("oral-eval -80") } } }
        assertEquals(listOf("start", "error"), events)
        assertTrue(backendLog.toString(), backendLog.any { it.contains("oral-eval -80 category: microphone read failed") })
        oral.release(RuntimeEnvironment.getApplication())
    }

    @Test
    fun mp3RecorderEncodesWhatTheMicrophoneHears() {
        var sample = 0
        micGives { data, offset, size ->
            for (i in offset until offset + size step 2) {
                // A sine of amplitude 8000 at 0.2 rad per sample, written as 16-bit little-endian
                // PCM. For example, sample 1 gives (8000·sin 0.2).toInt() = 1589 = 0x0635, stored
                // as 0x35 then 0x06.
                val v = (8000 * sin(sample++ * 0.2)).toInt()
                data[i] = v.toByte(); data[i + 1] = (v shr 8).toByte()
            }
            // Reporting the full size means every read is satisfied.
            size
        }
        val out = File(RuntimeEnvironment.getApplication().cacheDir, "rec.mp3")
        var finished: File? = null
        val recorder = MP3Recorder(out)
        recorder.setListener(object : MP3RecordListener {
            override fun onFinish(file: File, media: MediaBean) { finished = file }
        })
        recorder.start()
        // More than 16000 samples (32000 bytes) of tone have been read before the recorder is
        // stopped.
        waitFor { sample > 16000 }
        recorder.stop()
        waitFor { finished != null }
        assertEquals(out, finished)
        val head = out.readBytes()
        assertTrue(head.size > 1000)
        // An MP3 frame sync word, or an ID3 tag ahead of the frames.
        assertTrue((head[0].toInt() and 0xFF) == 0xFF || String(head, 0, 3) == "ID3")
    }

    @Test
    fun simpleRecorderWritesAWav() {
        var given = 0
        // Every byte read is 7, and given adds up how many bytes the recorder has taken.
        micGives { data, offset, size -> data.fill(7, offset, offset + size); given += size; size }
        val path = File(RuntimeEnvironment.getApplication().cacheDir, "rec.wav").path
        val events = mutableListOf<String>()
        val recorder = SimpleRecorder.get(path)
        recorder.setListener(object : SimpleRecorder.Listener {
            override fun onPause() { events += "pause" }
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
        })
        recorder.start()
        // Waits for the start callback and more than 8192 bytes read, so there is audio to write.
        waitFor { events.isNotEmpty() && given > 8192 }
        recorder.stop()
        waitFor { events.size > 1 }
        assertEquals(listOf("start", "stop"), events)
        val wav = File(path).readBytes()
        assertEquals("RIFF", String(wav, 0, 4))
        // 44 is the size of a standard PCM WAV header, so more than 4096 bytes of samples must
        // follow it.
        assertTrue(wav.size > 44 + 4096)
    }
}
