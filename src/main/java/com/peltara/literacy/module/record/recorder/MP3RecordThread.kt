/*
 * Records microphone audio on its own thread and encodes it to MP3 with MP3LameHelper, writing
 * each encoded chunk straight into the target file. Construction picks a working AudioRecord
 * configuration, sizes the PCM and MP3 buffers from it and opens the output stream. run then loops
 * read, encode, write until finish or cancel ends the loop. Pausing parks the loop on a lock
 * condition that pause(false) signals. release always runs on this thread at the end and posts the
 * matching listener callback to the main looper.
 */
package com.peltara.literacy.module.record.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.example.platformcore.utils.media.MediaUtil
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.module.record.MP3LameHelper
import com.litesuits.common.utils.FileUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.locks.ReentrantLock

/**
 * 真正录音的线程
 */

class MP3RecordThread @Throws(FileNotFoundException::class)
/**
 * Opening the FileOutputStream in init can throw FileNotFoundException. Posted callbacks read
 * listener when they run, so clearing it also silences callbacks already posted.
 */
constructor(val file: File, var listener: MP3RecordListener?) : Thread("Ivy_MP3Recorder"), BaseKitK {

    //录音控制  假设一开始可以录
    @Volatile
    private var mRunning = true

    /**
     * Set by cancel; the loop exits and release deletes the file instead of finishing it.
     */
    @Volatile
    private var mCanceled: Boolean = false

    /**
     * Written by pause on the main thread and checked at the top of each loop pass, so a pause
     * takes effect only after the current read and encode finish.
     */
    @Volatile
    private var mPaused: Boolean = false

    /**
     * Becomes true only as the last step of release; MP3Recorder treats a stopped thread as
     * replaceable.
     */
    @Volatile
    private var mStopped: Boolean = false

    /**
     * Guards the pause wait: the loop awaits mCondition while mPaused holds, and pause(false)
     * clears the flag and signals under the same lock, so the wake-up cannot slip in between the
     * check and the await.
     */
    private var mLock = ReentrantLock()
    private var mCondition = mLock.newCondition()

    //默认的参数
    private val defaultSource = MediaRecorder.AudioSource.MIC
    /**
     * Fallback used only when no candidate in findRecord initializes; these sit above recordResult
     * so they already hold their values when its initializer calls findRecord.
     */
    private val defaultSampleRate = 8000
    private val defaultChannel = AudioFormat.CHANNEL_IN_MONO
    private val defaultEncodingFormat = AudioFormat.ENCODING_PCM_16BIT
    private val defaultBufferSize = 4096

    /**
     * Evaluated during construction before the init block, so the buffer sizes below follow the
     * configuration findRecord chose.
     */
    private val recordResult: RecordResult = findRecord()
    private val audioRecord: android.media.AudioRecord = recordResult.audioRecord
    private val mBuffer16: ShortArray // buffer for pcm(for lame)
    private val mBuffer8: ByteArray // buffer for pcm(for android)
    private val mMp3Buffer: ByteArray // buffer for mp3

    private val outputStream: OutputStream
    private val mHandler = Handler(Looper.getMainLooper())

    fun isPaused(): Boolean {
        return mPaused
    }


    fun isStopped(): Boolean {
        return mStopped
    }

    init {
        //计算buffer缓冲

        if (recordResult.audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
            // bufferSize is in bytes and a 16-bit sample takes two, e.g. 640 bytes give 320
            // shorts; the byte buffer is not read in this mode.
            mBuffer16 = ShortArray(recordResult.bufferSize / 2)
            mBuffer8 = ByteArray(0)
        } else {
            // In 8-bit mode each byte becomes one short, so both buffers hold bufferSize elements.
            mBuffer16 = ShortArray(recordResult.bufferSize)
            mBuffer8 = ByteArray(recordResult.bufferSize)
        }

        // The encoder is set up with the chosen sample rate before any encode call; release closes
        // it again.
        MP3LameHelper.init(recordResult.sampleRateInHz, 1, recordResult.sampleRateInHz, 128)

        // Room for one chunk of encoded output, e.g. a bufferSize of 640 gives 7200 + 640 * 2 *
        // 1.25 = 8800 bytes.
        val mp3Buf = (7200.0 + recordResult.bufferSize * 2 * 1.25).toInt()
        mMp3Buffer = ByteArray(mp3Buf)
        // Opened last; if the file cannot be opened, FileNotFoundException leaves the constructor.
        outputStream = FileOutputStream(file)
    }

    override fun run() {
        // release in finally stops and releases the AudioRecord however the loop ends.
        audioRecord.startRecording()
        var exception: Exception? = null
        try {
            // finish clears mRunning and cancel sets mCanceled; either ends the loop after the
            // current chunk.
            while (mRunning && !mCanceled) {
                if (mPaused) {
                    //load condition to wait == synchronized when load
                    mLock.lock()
                    // Checked in a loop so the thread leaves only once pause(false) has cleared
                    // the flag, even after a spurious wake-up.
                    while (mPaused) {
                        mCondition.await()
                    }
                    mLock.unlock()
                }

                if (recordResult.audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
                    val readSize = audioRecord.read(mBuffer8, 0, mBuffer8.size)
                    if (readSize > 0) {
                        var cover = 0
                        // Unsigned 8-bit samples are moved around 0x80 and shifted into the high
                        // byte, e.g. 0xC0 gives 0x40 shl 8 = 0x4000, while 0x40 gives (-0x40 shl
                        // 8) or 0xff = -16129.
                        for (b in mBuffer8) {
                            val data = b.toInt() and 0xff

                            if (data and 0x80 == 0x80) {
                                mBuffer16[cover++] = ((data - 0x80) shl 8).toShort()
                            } else {
                                mBuffer16[cover++] = (((data - 0x80) shl 8) or 0xff).toShort()
                            }
                        }
                        // The encoder gets a copy of the samples as both channel arguments, with
                        // readSize as the sample count; the returned length is how many bytes of
                        // mMp3Buffer to write.
                        val pcm = mBuffer16.clone()
                        val encode = MP3LameHelper.encode(pcm, pcm, readSize, mMp3Buffer)
                        outputStream.write(mMp3Buffer, 0, encode)
                    }
                } else {
                    // Reading into a ShortArray returns a count of shorts, which is passed on as
                    // the sample count.
                    val readSize = audioRecord.read(mBuffer16, 0, mBuffer16.size)
                    if (readSize > 0) {
                        val pcm = mBuffer16.clone()
                        val encode = MP3LameHelper.encode(pcm, pcm, readSize, mMp3Buffer)
                        outputStream.write(mMp3Buffer, 0, encode)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is kept so release handles it like a cancel: the file is deleted and
            // onCancel receives it.
            exception = e
            log(e.toString())
        } finally {
            release(exception)
        }
    }

    /**
     * Main thread only; a request matching the current state is ignored. Pausing is refused once
     * the thread is canceled, finishing or stopped. Resuming clears the flag under the lock and
     * wakes the loop. Both paths post onPause or onStart to the main looper.
     */
    fun pause(pause: Boolean) {
        assertInMainThread()
        if (pause == mPaused) return

        if (pause) {
            if (mCanceled || !mRunning || mStopped) return
            mPaused = pause
            mHandler.post { listener?.onPause() }
        } else {
            mLock.lock()
            mPaused = pause
            mCondition.signalAll()
            mLock.unlock()
            mHandler.post { listener?.onStart() }
        }
    }


    /**
     * The listener is cleared first, so no further callback of this recording reaches the caller.
     * After finish has cleared mRunning the cancel flag stays unset and the recording still
     * completes, only silently. A paused thread is woken so it can see mCanceled and exit.
     */
    fun cancel() {
        assertInMainThread()
        listener = null
        if (!mRunning) return

        mCanceled = true
        if (isPaused()) {
            pause(false)
        }
    }

    /**
     * Ends the loop normally so release flushes and keeps the file; waking a paused thread also
     * posts onStart before onFinish.
     */
    fun finish() {
        assertInMainThread()
        mRunning = false
        if (isPaused()) {//唤醒继续
            pause(false)
        }
    }

    // 在录音线程中调用
    private fun release(exception: Throwable?) {
        // Runs once on the recording thread after the loop ends, stopping and releasing the
        // AudioRecord before the outcome is handled.
        audioRecord.stop()
        audioRecord.release()
        // Cancel and error share this path: the partial file is deleted and onCancel gets the
        // exception, or null for a plain cancel.
        if (mCanceled || exception != null) {

            FileUtil.deleteFile(file)
            log("onCancel $exception")
            mHandler.post { listener?.onCancel(exception) }

        } else {
            try {
                // Remaining encoder output is written before the stream is closed; an IOException
                // here is only logged and the finish path still continues.
                val len = MP3LameHelper.flush(mMp3Buffer)
                if (len > 0) {
                    outputStream.write(mMp3Buffer, 0, len)
                }
                outputStream.close()
            } catch (e: IOException) {
                log(e.toString())
            }

            // The bean gets the path and byte length, narrowed to Int, and goes through
            // MediaUtil.decodeAudioInfo before it is logged and handed to onFinish.
            val media = MediaBean()
            media.type = 2
            media.path = file.absolutePath
            media.size = file.length().toInt()
            MediaUtil.decodeAudioInfo(file, media)

            log("onFinish  mime:${media.mimeType},  size:${media.size}, duration:${media.duration}")
            mHandler.post { listener?.onFinish(file, media) }

        }
        // Both paths close the encoder; setting mStopped last means isStopped reports true only
        // after all of the above is done.
        MP3LameHelper.close()
        mStopped = true
    }

    /**
     * 1. 依次尝试声音采样率 : 8000, 11025, 22050, 44100，使用第一个可用的组合
     * 2. 声道 : MONO
     * 3. 位数 : 16bit, 8bit
     */
    private fun findRecord(): RecordResult {
        // Rates are tried in ascending order, and for each rate 16-bit before 8-bit. Despite their
        // names, audioFormat holds the channel mask and channelConfig the encoding, matching the
        // argument order of getMinBufferSize and the AudioRecord constructor.
        val sRates = arrayOf(8000, 11025, 22050, 44100)
        val sChannels = arrayOf(AudioFormat.CHANNEL_IN_MONO)
        val sFormats = arrayOf(AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT)
        for (rate in sRates) { // 采样频率
            for (audioFormat in sChannels) { // 录音通道
                for (channelConfig in sFormats) { // 量化精度
                    try {
                        val bufferSize = AudioRecord.getMinBufferSize(rate, audioFormat,
                            channelConfig)
                        // A pair the device rejects yields ERROR_BAD_VALUE and is skipped; a
                        // constructor exception is logged and the search moves to the next pair.
                        if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
                            // 创建AudioRecord对象
                            val source = defaultSource
                            val audioRecord = AudioRecord(source, rate, audioFormat,
                                channelConfig, bufferSize)
                            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) continue

                            log("find : rat:" + rate + ", chn:" + Integer.toHexString(audioFormat) + ", fmt:" + channelConfig + ", buf:" + bufferSize)

                            return RecordResult(audioRecord, defaultSource, rate, audioFormat, channelConfig, bufferSize)
                        }
                    } catch (e: Exception) {
                        log("findRecord e:$e")
                    }
                }
            }
        }
        //上述查找不到，使用默认
        return RecordResult(AudioRecord(defaultSource, defaultSampleRate, defaultChannel, defaultEncodingFormat, defaultBufferSize),
            defaultSource, defaultSampleRate, defaultChannel, defaultEncodingFormat, defaultBufferSize)
    }

    /**
     * Keeps the chosen AudioRecord together with the parameters it was built from; the thread
     * reads sampleRateInHz, audioFormat and bufferSize.
     */
    private class RecordResult(val audioRecord: AudioRecord, val source: Int, val sampleRateInHz: Int, val channel: Int, val audioFormat: Int, val bufferSize: Int)

}
