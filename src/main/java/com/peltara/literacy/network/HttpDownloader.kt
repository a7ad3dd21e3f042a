/*
 * Downloads a url to a file through a single OkDownload instance and exposes each download as an
 * RxJava Observable of Task. init must run before any Task is started, because observable() and
 * taskIsExists read OkDownload.with(). Task builds an OkDownload DownloadTask for its target file,
 * and OkDownloadListener turns engine callbacks into Listener calls and emitter events. A Task
 * that finds an equal download already queued or running does not enqueue. It parks its emitter in
 * waitTaskList, and the running Task's callbacks are fanned out to it. Disposal cancels the engine
 * task through Cancel.
 */
package com.peltara.literacy.network

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.example.platformcore.Toolkit
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.JavaUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.objects.RxLifecycleOperator
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.liulishuo.okdownload.core.download.DownloadCall
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.lang.reflect.Field
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 下载服务：不采用服务的形式
 * 提供下载任务基础事件，通过 url 与目标文件区分任务
 *
 * 添加 attach 功能，将 task 添加到 lifecycle 中
 *
 * 任务获取文件应手动检测：isDownloaded(url, file)!
 */
object HttpDownloader {
	/**
	 * Set before the builder runs, so a build that throws is not attempted again on later calls.
	 */
	private var init = false
	// 未指定文件时，以下载地址生成默认缓存文件名

	/**
	 * 检测文件是否已下载完成
	 */
	fun isDownloaded(url: String, file: File) = download(url).file(file).isCompleted()
	fun download(url: String) = Task(url)

	/**
	 * 只初始化一次
	 */
	@Synchronized
	fun init(context: Context) {
		if (init) {
			return
		}
		init = true
		try {
			val builder = OkDownload.Builder(context)
				.connectionFactory(DownloadFactory())
			OkDownload.setSingletonInstance(builder.build())
		} catch (e: Exception) {
			RTBug.postDefinedError(
				ActivityUtil.topActivity(), 166917,
				"HttpDownloader init error, msg: ${e.message} cause: ${e.cause?.message}"
			)
			e.printStackTrace()
		}
		// Runs even when building the instance failed, so at most three downloads run in parallel.
		DownloadDispatcher.setMaxParallelRunningCount(3)
	}

	/**
	 * Shared by all Tasks. It holds Tasks waiting on an equal running download, matched by equals
	 * on url and target path, until that download succeeds, fails or is cancelled.
	 */
	var waitTaskList = CopyOnWriteArrayList<Task>()
	/**
	 * A one-shot builder: the setters return this for chaining, and observable() reads the
	 * configuration when it is called.
	 */
	class Task(val url: String) : BaseKitK, LifecycleObserver {
		private var retryCount = 0
		private var retryDelayMills = 1000
		private var disposable: Disposable? = null
		private var skipCache = false
		private var lifecycleOwner: LifecycleOwner? = null
		private var listener: Listener? = null
		private var file: File? = null
		// Set only when this Task waits on another download. That emitter gets no disposable, so
		// disposing a waiting Task does not cancel the shared download.
		private var waitEmitter: ObservableEmitter<Task>? = null
		var silent = false; private set

		fun file(file: File) = this.also {
			this.file = file
		}

		fun file(path: String) = this.also {
			this.file = File(path)
		}

		fun path(parent: String, name: String) = this.also {
			FileUtil.checkAndMkdirs(parent)
			this.file = File(parent, name)
		}

		fun skipCache() = this.also { skipCache = true }

		fun silent() = this.also { silent = true }

		fun listener(listener: Listener?) = this.also {
			this.listener = listener
		}

		fun retryCount(count: Int, duration: Int = 1000) = this.also {
			this.retryCount = count
			this.retryDelayMills = duration
		}

		// The owner is used by the next observable() call only, which then clears it.
		fun attach(owner: LifecycleOwner) = this.also {
			this.lifecycleOwner = owner
		}

		// Disposes whatever observable() last stored, which is either the lifecycle operator or
		// the subscription's Disposable.
		fun cancel() {
			disposable?.dispose()
		}

		/**
		 * 传入 listener 时替换当前监听器，每次调用都会重新订阅
		 */
		fun start(listener: Listener? = null): Disposable {
			if (listener != null) {
				listener(listener)
			}
			// Each call builds a new observable, so calling it twice subscribes twice. Errors are
			// only printed.
			return observable().subscribe({ }, { it.printStackTrace() })
		}

		// Builds a fresh DownloadTask for the same url and file and asks StatusUtil, so it works
		// without an active download.
		fun isCompleted(): Boolean {
			val task = getOkTask(getTargetFile())
			return StatusUtil.isCompleted(task)
		}

		fun observable(): Observable<Task> {
			val targetFile = getTargetFile()
			// The delete happens when observable() is called, not on subscription. Later retries
			// reuse the file as it then is.
			if (targetFile.exists() && skipCache) {
				FileUtil.delete(targetFile)
			}
			// retryWhen re-subscribes the create block below. Each attempt builds a new
			// DownloadTask and repeats the conflict check.
			val retry = RxjavaRetry(retryCount, retryDelayMills)
			val observable = Observable.create<Task> {
				val task = getOkTask(targetFile)
				val adapterListener = object : Listener {
					override fun onTaskStart(task: Task) {
						listener?.onTaskStart(task)
					}

					override fun onTaskSuccess(task: Task, file: File) {
						listener?.onTaskSuccess(task, file)
						it.onNext(this@Task)
						it.onComplete()
						// Fans the result out to every waiting Task equal to this one and removes
						// each from the shared list. CopyOnWriteArrayList lets the loop remove
						// while it iterates.
						waitTaskList.forEach { otherTask ->
							if (task.equals(otherTask)) {
								otherTask.listener?.onTaskSuccess(otherTask, file)
								otherTask.waitEmitter?.onNext(otherTask)
								otherTask.waitEmitter?.onComplete()
								waitTaskList.remove(otherTask)
							}
						}
					}

					override fun onTaskProgress(
						task: Task,
						offset: Long,
						total: Long,
						speed: Long
					) {
						listener?.onTaskProgress(task, offset, total, speed)
						waitTaskList.forEach { otherTask ->
							if (task.equals(otherTask)) {
								otherTask.listener?.onTaskProgress(otherTask, offset, total, speed)
							}
						}
					}

					// Retry is taken only for EndCause.ERROR. A connectEnd failure passes its own
					// message instead, so for example a 404 never retries.
					override fun onTaskFail(task: Task, msg: String, error: Exception?) {
						// 首先处理重试逻辑
						if (retry != null && retryCount > 0 && msg == EndCause.ERROR.name
							&& !retry.isRetryFinish()) {
							RTBug.postDefinedError(
								ActivityUtil.topActivity(), 166917,
								"HttpDownloader Task onTaskFail 触发重试，url:${task.url} filePath: ${task.file?.absolutePath} msg: ${msg} cause: ${error?.cause?.message}"
							)
							// The error only triggers retryWhen, so the listener is not told of
							// this attempt's failure.
							it.onError(Throwable(""))
						} else {
							listener?.onTaskFail(task, msg, error)
							// With a listener, the failure goes to the listener and the stream
							// completes normally. Without one, subscribers see the error.
							if (listener == null) {
								//listener 为空时通过 onError 发出错误
								if (error != null) {
									it.onError(error)
								} else {
									it.onError(RTException(msg))
								}
							}
							it.onComplete()
							waitTaskList.forEach { otherTask ->
								if (task.equals(otherTask)) {
									RTBug.postDefinedError(
										ActivityUtil.topActivity(),
										166917,
										"HttpDownloader Task onTaskFail url:${task.url} filePath: ${task.file?.absolutePath} msg: ${msg} cause: ${error?.cause?.message}"
									)
									otherTask.listener?.onTaskFail(otherTask, msg, error)
									if (otherTask.listener == null) {
										// This mirrors the owner branch above: a waiting Task
										// without a listener gets the error, otherwise a normal
										// completion.
										otherTask.waitEmitter?.onError(error ?: RTException(msg))
									} else {
										otherTask.waitEmitter?.onComplete()
									}
									waitTaskList.remove(otherTask)
								}
							}
						}
					}

					override fun onCancel(task: Task) {
						listener?.onCancel(task)
						//主动 cancel 触发，不发出错误
						it.onComplete()
						waitTaskList.forEach { otherTask ->
							if (task.equals(otherTask)) {
								otherTask.listener?.onCancel(otherTask)
								otherTask.waitEmitter?.onComplete()
								waitTaskList.remove(otherTask)
							}
						}
					}
				}
				//同一任务已在下载中时，存入 waitTaskList 等待其回调
				if (taskIsExists(task)) {
					// This Task gets no engine callbacks of its own. It is driven only by the
					// fan-out loops above.
					waitEmitter = it
					waitTaskList.add(this)
				} else {
					// 设置后才能通过 dispose 取消下载
					it.setDisposable(Cancel(task))
					// OkDownloadListener receives the final target file, which is passed on to
					// onTaskSuccess.
					task.enqueue(OkDownloadListener(this, adapterListener, targetFile))
				}
			}.retryWhen(retry)
			// Clearing the owner means a second observable() call without a new attach is not
			// bound to any lifecycle.
			val owner = this.lifecycleOwner
			this.lifecycleOwner = null
			return if (owner != null) {
				// Registers onDestroy below, so a destroyed owner drops this Task from
				// waitTaskList.
				owner.lifecycle.addObserver(this)
				val operator = RxLifecycleOperator<Task>(owner.lifecycle)
				disposable = operator
				observable.lift(operator)
			} else {
				// A pass-through operator whose only job is to capture the subscription's
				// Disposable for cancel().
				observable.lift(object : ObservableOperator<Task, Task> {
					override fun apply(observer: Observer<in Task>): Observer<in Task> {
						return object : Observer<Task> {
							override fun onSubscribe(d: Disposable) {
								disposable = d
								observer.onSubscribe(d)
							}

							override fun onNext(t: Task) {
								observer.onNext(t)
							}

							override fun onError(e: Throwable) {
								observer.onError(e)
							}

							override fun onComplete() {
								observer.onComplete()
							}

						}
					}
				})
			}
		}

		// One connection per file. Progress callbacks come at least 50 ms apart.
		internal fun getOkTask(targetFile: File): DownloadTask {
			return DownloadTask.Builder(url, targetFile.parentFile)
				.setFilename(targetFile.name)
				.setMinIntervalMillisCallbackProcess(50)
				.setConnectionCount(1)
				.build()
		}
		// Without an explicit file, the name is MD5Utils.sha1 of the url in the download storage
		// path, so the same url always maps to the same default file.
		private fun getTargetFile(): File {
			return file ?: File(
				RTStorage.getExternalPath(FileType.DOWNLOAD, getDefaultName(url))
			)
		}

		private fun getDefaultName(url: String): String {
			return MD5Utils.sha1(url)
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		fun onDestroy(owner: LifecycleOwner) {
			if (waitTaskList.size > 0) {
				waitTaskList.remove(this)
			}
		}

		// Two Tasks match when both the url and the resolved target path match. This is what
		// waitTaskList lookups and removals rely on.
		override fun equals(other: Any?): Boolean {
			return if (other is Task) {
				return url == other.url && getTargetFile().absolutePath == other.getTargetFile().absolutePath
			} else {
				super.equals(other)
			}
		}

		// Reads the dispatcher's private ready, running-async and running-sync call lists by
		// reflection, and reports a conflict if any list holds one.
		fun taskIsExists(task: DownloadTask): Boolean {
			val dispatcher = OkDownload.with().downloadDispatcher()
			//在等待中的异步任务
			val readyAsyncCallsField: Field = JavaUtil.getField(DownloadDispatcher::class.java, "readyAsyncCalls")!!
			readyAsyncCallsField.setAccessible(true)
			val readyAsyncCalls = readyAsyncCallsField[dispatcher] as List<DownloadCall>
			//正在运行的异步任务
			val runningAsyncCallsField: Field = JavaUtil.getField(DownloadDispatcher::class.java, "runningAsyncCalls")!!
			runningAsyncCallsField.setAccessible(true)
			val runningAsyncCalls = runningAsyncCallsField[dispatcher] as List<DownloadCall>
			val runningSyncCallsField: Field = JavaUtil.getField(DownloadDispatcher::class.java, "runningSyncCalls")!!
			runningSyncCallsField.setAccessible(true)
			val runningSyncCalls = runningSyncCallsField[dispatcher] as List<DownloadCall>
			return inspectForConflict(task, readyAsyncCalls) || inspectForConflict(task, runningAsyncCalls) || inspectForConflict(task, runningSyncCalls)
		}

		// Cancelled calls are skipped. The same task conflicts only while it is not finishing. A
		// different task aimed at the same file always conflicts.
		internal fun inspectForConflict(task: DownloadTask, calls: List<DownloadCall>): Boolean {
			for (call in calls) {
				if (call.isCanceled)
					continue

				if (call.equalsTask(task)) {
					return !call.isFinishing
				}

				val file1 = call.file
				val file2 = task.file
				if (file1 != null && file2 != null && file1 == file2) {
					return true
				}
			}
			return false
		}
	}

	// dispose 时取消对应的 okdownload 任务
	private class Cancel(private val task: DownloadTask) : Disposable {
		/**
		 * A plain flag, so a second dispose() does not cancel the engine task again.
		 */
		private var mIsDisposed = false
		override fun isDisposed(): Boolean {
			return mIsDisposed
		}

		override fun dispose() {
			if (mIsDisposed) {
				return
			}
			mIsDisposed = true
			task.cancel()
		}
	}

	interface Listener {
		fun onTaskStart(task: Task) { }
		fun onTaskSuccess(task: Task, file: File) {}
		fun onTaskProgress(task: Task, offset: Long, total: Long, speed: Long) {}
		/**
		 * Unless the task is silent, this shows a toast. In the test environment it also rethrows
		 * the error, which reaches whoever invoked the callback.
		 */
		fun onTaskFail(task: Task, msg: String, error: Exception?) {
			if (!task.silent) {
				if (AppEnvUtil.isTest()) {
					Toolkit.toast("测试：$msg")
					if (error != null) {
						throw error
					}
				} else {
					Toolkit.toast("文件下载失败")
				}
			}
		}
		fun onCancel(task: Task) { }
	}

	/**
	 * Adapts one DownloadTask's callbacks for one Task. A new instance is made per attempt, so
	 * totalLength and failReported reset on retry.
	 */
	internal class OkDownloadListener(
		private val myTask: Task,
		private val listener: Listener,
		private val file: File
	) : DownloadListener4WithSpeed() {
		private var totalLength = 0L
		/**
		 * Set by connectEnd so that taskEnd does not report the same failure a second time.
		 */
		private var failReported = false
		override fun infoReady(
			task: DownloadTask,
			info: BreakpointInfo,
			fromBreakpoint: Boolean,
			model: Listener4SpeedAssistExtend.Listener4SpeedModel
		) {
			totalLength = info.totalLength
		}

		override fun progressBlock(
			task: DownloadTask,
			blockIndex: Int,
			currentBlockOffset: Long,
			blockSpeed: SpeedCalculator
		) {
		}

		override fun progress(
			task: DownloadTask,
			currentOffset: Long,
			taskSpeed: SpeedCalculator
		) {
			// Progress is reported only once infoReady has supplied a total. The offset is
			// clamped, so an offset of 1050 against a total of 1000 is reported as 1000.
			if (totalLength != 0L) {
				val offset = Math.min(currentOffset, totalLength)
				listener.onTaskProgress(
					myTask, offset, totalLength,
					taskSpeed.bytesPerSecondAndFlush
				)
			}
		}

		override fun taskStart(task: DownloadTask) {
			listener.onTaskStart(myTask)
		}

		override fun connectStart(
			task: DownloadTask, blockIndex: Int,
			requestHeaderFields: MutableMap<String, MutableList<String>>
		) {
		}

		override fun connectEnd(
			task: DownloadTask, blockIndex: Int, responseCode: Int,
			responseHeaderFields: MutableMap<String, MutableList<String>>
		) {
			// Any status of 400 or more is reported as a failure here, and taskEnd then does not
			// report the same failure again.
			if (responseCode >= 400) {
				failReported = true
				RTBug.postDefinedError(
					ActivityUtil.topActivity(),
					166917,
					"HttpDownloader connectEnd responseCode: $responseCode"
				)
				listener.onTaskFail(myTask, "下载失败：连接错误", null)
			}
		}

		override fun taskEnd(
			task: DownloadTask,
			cause: EndCause,
			realCause: Exception?,
			taskSpeed: SpeedCalculator
		) {
			// COMPLETED and CANCELED map straight to listener calls. Every other cause is logged
			// and treated as a failure, with cause.name as the message that the retry check
			// compares against EndCause.ERROR.
			when (cause) {
				EndCause.COMPLETED -> {
					listener.onTaskSuccess(myTask, file)
				}
				EndCause.CANCELED -> {
					listener.onCancel(myTask)
				}
				else -> {
					RTBug.postDefinedError(
						ActivityUtil.topActivity(),
						166917,
						"HttpDownloader taskEnd fail, cause: " +
								"${cause.name} msg: ${realCause?.message} realCause" +
								" ${realCause?.cause?.message}"
					)
					if (!failReported) {
						listener.onTaskFail(myTask, cause.name, realCause)
					}
				}
			}
		}

		override fun blockEnd(
			task: DownloadTask,
			blockIndex: Int,
			info: BlockInfo?,
			blockSpeed: SpeedCalculator
		) {
		}
	}

}
