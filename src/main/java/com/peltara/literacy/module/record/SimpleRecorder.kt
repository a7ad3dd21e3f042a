/*
 * Records microphone audio on a background worker into a WAV file at a fixed path, driven from the
 * main thread by start, pause and stop. An atomic state (idle, starting, recording, stopping) and
 * a pause flag coordinate the main thread and the worker. The worker picks a working AudioRecord
 * format, has FileHelper write a header with zero sizes, streams PCM chunks, then patches the
 * sizes. Pause parks the worker on one monitor until start resumes it, while stop waits on another
 * monitor, for up to 6 seconds, for the worker to return to idle.
 */
package com.peltara.literacy.module.record

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.annotation.MainThread
import com.example.platformcore.Executors
import com.example.platformcore.utils.file.FileUtil
import com.peltara.literacy.base.BaseKitK
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

@MainThread
class SimpleRecorder private constructor(
	path: String
) : BaseKitK {
	/**
	 * Created by the worker for each run and set back to null when the run ends.
	 */
	private var fileHelper: FileHelper? = null

	private var mListener: SimpleRecorder.Listener? = null

	fun setListener(listener: SimpleRecorder.Listener?) {
		mListener = listener
	}

	private val DEFAULT_SOURCE = MediaRecorder.AudioSource.MIC
	private val DEFAULT_SAMPLE_RATE = 8000
	private val DEFAULT_CHANNEL = AudioFormat.CHANNEL_IN_STEREO
	private val DEFAULT_ENCODING_FORMAT = AudioFormat.ENCODING_PCM_16BIT
	private val DEFAULT_BUFFER_SIZE = 4096

	/**
	 * Hold the format of the record actually opened; FileHelper reads them for the header, so they
	 * are set before FileHelper.onStart.
	 */
	private var mRecordChannel = DEFAULT_CHANNEL
	private var mRecordSampleRate = DEFAULT_SAMPLE_RATE
	private var mRecordEncoding = DEFAULT_ENCODING_FORMAT

	private val mPath = path

	/**
	 * True from the moment start is accepted, before the device is open; the pause flag is not
	 * checked, so a paused recorder still reports true.
	 */
	fun isRecording() : Boolean {
		val state = mState.get()
		return state == RECORDER_STATE_RECORDING
				|| state == RECORDER_STATE_STARTING
	}

	fun start() {
		startL()
	}

	fun pause() {
		pauseL()
	}

	fun stop() {
		stopL()
	}

	interface Listener {
		fun onPause()
		fun onStart()
		fun onStop()
	}

	/**
	 * A run goes idle, starting, recording, stopping, idle; stop can turn starting straight into
	 * stopping.
	 */
	private val RECORDER_STATE_IDLE = 0
	private val RECORDER_STATE_STARTING = 1
	private val RECORDER_STATE_RECORDING = 2
	private val RECORDER_STATE_STOPPING = 3

	/**
	 * The worker notifies this after resetting to idle, and stopL waits on it.
	 */
	private val mStopMonitor = Object()
	private val mState = AtomicInteger(0)
	private val mIsPaused = AtomicBoolean(false)
	private val mPauseMonitor = Object()

	companion object {

		// Each call builds a separate instance with its own state.
		fun get(path : String = "") : SimpleRecorder {
			return SimpleRecorder(path)
		}
	}

	private fun startL(path : String = mPath) {
		assertInMainThread()

		if (mState.get() == RECORDER_STATE_IDLE) {
			log("start path:${path}")
			// Set on the main thread before submitting, so a second start call sees a non-idle
			// state and cannot submit another worker.
			mState.set(RECORDER_STATE_STARTING)
			Executors.execute(Runnable {
				val record = findRecord()
				// compareAndSet so a stop that already set stopping is not overwritten; in that
				// case the recording block is skipped and the worker goes straight to cleanup.
				mState.compareAndSet(RECORDER_STATE_STARTING, RECORDER_STATE_RECORDING)
				try {
					if (mState.get() == RECORDER_STATE_RECORDING) {
						mRecordChannel = record.channelConfiguration
						mRecordSampleRate = record.sampleRate
						mRecordEncoding = record.audioFormat
						fileHelper = FileHelper(path)
						fileHelper!!.onStart()

						record.startRecording()

						Executors.runOnUi { mListener?.onStart() }

						var data = ByteArray(DEFAULT_BUFFER_SIZE)
						// Exits once stop moves the state away from recording.
						while (mState.get() == RECORDER_STATE_RECORDING) {
							if (mIsPaused.get()) {
								synchronized(mPauseMonitor) {
									// Checked again under the lock: a resume that cleared the flag
									// just before the lock was taken must not leave the worker
									// waiting.
									if (mIsPaused.get()) {
										Executors.runOnUi { mListener?.onPause() }
										// Woken by the resume branch of startL, which stopL also
										// reaches while paused.
										mPauseMonitor.wait()
										log("")
									}
								}
							} else {
								val read = record.read(data, 0, DEFAULT_BUFFER_SIZE)
								fileHelper!!.onNext(data)
								if (read == 0) {
									log("recorder read zero")
								}
							}
						}
						// Reached only when the loop ends normally; an exception skips the size
						// patch.
						fileHelper!!.onFinish()
					}
				} catch (e: Exception) {
					e.printStackTrace()
				} finally {
					record.release()
					fileHelper?.release()
				}
				fileHelper = null
				// The state goes to idle inside the lock, so stopL, waking from its wait, sees
				// idle.
				synchronized(mStopMonitor) {
					log("monitor notify stop")
					Executors.runOnUi { mListener?.onStop() }
					mState.set(RECORDER_STATE_IDLE)
					mStopMonitor.notifyAll()
				}
			})
		} else if (mIsPaused.get()) {
			log("resume")
			synchronized(mPauseMonitor) {
				mIsPaused.set(false)
				Executors.runOnUi { mListener?.onStart() }
				mPauseMonitor.notifyAll()
			}
		}
	}

	/**
	 * Only sets the flag; the worker notices it after its current read returns. Pausing while
	 * starting is accepted, so the worker can park before its first read.
	 */
	private fun pauseL() {
		log("pause")
		assertInMainThread()

		if (mState.get() == RECORDER_STATE_IDLE
			|| mState.get() == RECORDER_STATE_STOPPING
			|| mIsPaused.get()) {
			return
		}
		mIsPaused.set(true)
	}

	/**
	 * Blocks the calling thread until the worker finishes, or for at most 6000 ms.
	 */
	private fun stopL() {
		log("stop begin  state:${mState.get()}, time:${System.currentTimeMillis()}")

		assertInMainThread()

		if (mState.get() == RECORDER_STATE_IDLE) {
			return
		}
		synchronized(mStopMonitor) {
			// Checked again under the lock because the worker may have finished after the first
			// check.
			if (mState.get() == RECORDER_STATE_IDLE) {
				return
			} else {
				try {
					mState.set(RECORDER_STATE_STOPPING)
					// wake a paused worker so it can see the stopping state
					if (mIsPaused.get()) {
						// Reaches the resume branch, since the state is stopping and the flag is
						// set; the worker wakes, sees stopping and exits. The listener also gets
						// onStart here.
						startL()
					}
					// wait releases mStopMonitor, which lets the worker enter its own block on it.
					mStopMonitor.wait(6000)
					log("stopL monitor end")
				} catch (e: Exception) {}
			}
		}
		// Set whether the wait ended by notify or by timeout.
		mState.set(RECORDER_STATE_IDLE)
		log("stop end  time:${System.currentTimeMillis()}")
	}

	/**
	 * Tries rates from low to high, stereo before mono and 16-bit before 8-bit, and returns the
	 * first record that initializes, so 8000 Hz stereo 16-bit wins when it works. If none
	 * initializes, it builds a record from the defaults without checking its state.
	 */
	private fun findRecord() : AudioRecord {
		val SAMPLE_RATES = intArrayOf(8000, 11025, 22050, 44100)
		val CHANNEL_MASKS = intArrayOf(AudioFormat.CHANNEL_IN_STEREO, AudioFormat.CHANNEL_IN_MONO)
		val ENCODING = intArrayOf(AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT)
		for (rate in SAMPLE_RATES) {
			for (channels in CHANNEL_MASKS) {
				for (encoding in ENCODING) {
					try {
						val bufferSize = AudioRecord.getMinBufferSize(rate,
							channels,
							encoding)

						// getMinBufferSize returns ERROR_BAD_VALUE for combinations the device
						// does not support.
						if (bufferSize != AudioRecord.ERROR_BAD_VALUE) {
							val recorder = AudioRecord(DEFAULT_SOURCE,
								rate,
								channels,
								encoding,
								bufferSize)
							if (recorder.state == AudioRecord.STATE_INITIALIZED) {
								log("find record:"
									+ "  rate:${rate},"
									+ "  channel:${channels}, "
									+ " format:${encoding}, buffer:${bufferSize}")
								return recorder
							}
						}
					} catch (e: Exception) {
						log("findRecord e:${e}")
					}
				}
			}
		}
		return AudioRecord(DEFAULT_SOURCE,
		DEFAULT_SAMPLE_RATE,
		DEFAULT_CHANNEL,
		DEFAULT_ENCODING_FORMAT,
		DEFAULT_BUFFER_SIZE)
	}

	/**
	 * Inner class so that it can read the recorder's chosen format fields.
	 */
	inner class FileHelper (private val path : String) {

		private var outputStream: OutputStream ?= null

		fun onStart() {
			log("FileHelper  onStart")

			FileUtil.delete(path)

			val file = File(path)

			try {
				outputStream = FileOutputStream(file)
				// The header is written from the format of the record findRecord chose, so it
				// matches the rate, channel count and depth of the recorded bytes.
				writeWavHeader(outputStream!!,
					mRecordChannel,
					mRecordSampleRate,
					mRecordEncoding)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		/**
		 * If onStart failed to open the stream, the stream is null and writes do nothing.
		 */
		fun onNext(data: ByteArray) {
			try {
				outputStream?.write(data, 0, data.size)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		/**
		 * Closes the stream before patching, so the file length counts every written byte.
		 */
		fun onFinish() {
			log("FileHelper  onFinish")
			try {
				outputStream?.close()
				outputStream = null
				val wav = File(path)
				updateWavHeader(wav)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		/**
		 * After a normal onFinish the stream is already null, so this does nothing.
		 */
		fun release() {
			log("FileHelper  release")
			outputStream?.let {
				try {
					it.close()
				} catch (e: Exception) {
					e.printStackTrace()
				}
				outputStream = null
			}
		}

		@Throws(IOException::class)
		private fun writeWavHeader(out: OutputStream, channelMask: Int, sampleRate: Int, encoding: Int) {
			var channelCount = 1
			when (channelMask) {
				AudioFormat.CHANNEL_IN_MONO -> channelCount = 1
				AudioFormat.CHANNEL_IN_STEREO -> channelCount = 2
				else -> {
					run { throw IllegalArgumentException("Unacceptable channel mask") }
				}
			}

			var bitDepth = 16
			when (encoding) {
				AudioFormat.ENCODING_PCM_8BIT -> bitDepth = 8
				AudioFormat.ENCODING_PCM_FLOAT -> bitDepth = 32
				AudioFormat.ENCODING_PCM_16BIT -> bitDepth = 16
				else -> {
					run { throw IllegalArgumentException("Unacceptable encoding") }
				}
			}
			writeWavHeader(out, channelCount.toShort(), sampleRate, bitDepth.toShort())
		}

		@Throws(IOException::class)
		private fun writeWavHeader(out: OutputStream, channels: Short, sampleRate: Int, bitDepth: Short) {
			// Convert the multi-byte integers to raw bytes in little endian format as required by the spec
			val littleBytes = ByteBuffer
				.allocate(14)
				.order(ByteOrder.LITTLE_ENDIAN)
				.putShort(channels)
				.putInt(sampleRate)
				.putInt(sampleRate * channels * (bitDepth / 8))
				.putShort((channels * (bitDepth / 8)).toShort())
				.putShort(bitDepth)
				.array()

			// Not necessarily the best, but it's very easy to visualize this way
			val header =
				byteArrayOf( // RIFF header
					'R'.toByte(), 'I'.toByte(), 'F'.toByte(), 'F'.toByte(),  // ChunkID
					0, 0, 0, 0,  // ChunkSize (must be updated later)
					'W'.toByte(), 'A'.toByte(), 'V'.toByte(), 'E'.toByte(),  // Format
					// fmt subchunk
					'f'.toByte(), 'm'.toByte(), 't'.toByte(), ' '.toByte(),  // Subchunk1ID
					16, 0, 0, 0,  // Subchunk1Size
					1, 0,  // AudioFormat
					littleBytes[0], littleBytes[1],  // NumChannels
					littleBytes[2], littleBytes[3], littleBytes[4], littleBytes[5],  // SampleRate
					littleBytes[6], littleBytes[7], littleBytes[8], littleBytes[9],  // ByteRate
					littleBytes[10], littleBytes[11],  // BlockAlign
					littleBytes[12], littleBytes[13],  // BitsPerSample
					// data subchunk
					'd'.toByte(), 'a'.toByte(), 't'.toByte(), 'a'.toByte(),  // Subchunk2ID
					0, 0, 0, 0 // Subchunk2Size (must be updated later)
				)
			out.write(header)
		}

		@Throws(IOException::class)
		private fun updateWavHeader(wav: File) {
			// Derives both sizes from the file length, for example 32044 bytes gives ChunkSize
			// 32036 and Subchunk2Size 32000.
			val sizes = ByteBuffer
				.allocate(8)
				.order(ByteOrder.LITTLE_ENDIAN)
				.putInt((wav.length() - 8).toInt()) // ChunkSize
				.putInt((wav.length() - 44).toInt()) // Subchunk2Size
				.array()
			var accessWave: RandomAccessFile? = null
			try {
				accessWave = RandomAccessFile(wav, "rw")
				// ChunkSize
				accessWave.seek(4)
				accessWave.write(sizes, 0, 4)

				// Subchunk2Size
				accessWave.seek(40)
				accessWave.write(sizes, 4, 4)
			} finally {
				try {
					// Errors on close are ignored so that they do not hide an earlier exception.
					accessWave?.close()
				} catch (e: IOException) {
				}
			}
		}
	}
}
