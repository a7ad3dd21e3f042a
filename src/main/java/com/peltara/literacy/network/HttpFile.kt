/*
 * Compresses images, saves a cover frame for videos and uploads files, with every outcome
 * delivered as a FileResponse through RxJava Observables. The public methods of HttpFile pass
 * straight to HttpFileInternal. uploadImage runs compress first, then uploads either the
 * compressed temp file or the original, and deletes the temp file once the upload emits.
 * uploadVideo saves a cover frame with getVideoThumbnail, uploads it and the video, and stores the
 * cover's uri on the video's response. compress and getVideoThumbnail work on the io scheduler and
 * deliver on the main thread, writing bitmaps through output into temp paths from RTStorage.
 */
package com.peltara.literacy.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.media.MediaUtil
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.network.internal.FileResponse
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableOperator
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * 图片的压缩和上传
 */
object HttpFile: BaseKitK {

    /**
     * compress and getVideoThumbnail set their own schedulers, while upload returns the
     * HttpUploader stream with no scheduling added.
     */
    internal object HttpFileInternal: BaseKitK {

        /***
         * 调用者需要处理线程调度和 RxLifeCycle

         */
        fun upload(file: File, progress: Boolean, prefix: String = ""): Observable<FileResponse> {
            // A missing file yields an error FileResponse at once, and HttpUploader is never
            // called.
            if (!file.exists()) {
                return Observable.just(FileResponse.error("上传失败：文件不存在"))
            }

            /****
             * 将 HttpUploader 的结果转换为 FileResponse，上传失败时以错误结果的形式发出
             */
            val task = HttpUploader.upload(file)
            // The prefix is only passed to the task when it is non-empty.
            if (prefix.isNotEmpty()) {
                task.prefix(prefix)
            }
            // lift wraps the downstream observer, so callers receive FileResponse values instead
            // of HttpUploader.Result.
            val o = task.observable().lift(ObservableOperator { observer->
                object : Observer<HttpUploader.Result> {
                    override fun onComplete() {
                        observer.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The upstream Disposable is handed down unchanged, so disposing the
                        // caller's subscription disposes the upload stream as well.
                        observer.onSubscribe(d)
                    }

                    // Each uploader result becomes a success response carrying its url.
                    override fun onNext(t: HttpUploader.Result) {
                        observer.onNext(FileResponse.success(t.url))
                    }

                    // Upload failures never reach the caller as onError: they are emitted as an
                    // error FileResponse, followed by onComplete.
                    override fun onError(e: Throwable) {
                        observer.onNext(FileResponse.error(e))
                        observer.onComplete()
                    }
                }
            })
            return o
        }



        /**
         * 调用者需要处理线程调度和 RxLifeCycle
         * 上传视频的封面
         */
        fun uploadVideo(video: File, firstFrame: Bitmap?, ignoreFrame: Boolean): Observable<FileResponse> {

            // A failed frame result passes through unchanged. Otherwise the frame file is uploaded
            // and then deleted inside map. Upload failures arrive through onNext, so the deletion
            // runs on failure too.
            val thumbnail = getVideoThumbnail(video, firstFrame).flatMap {
                if (isTest()) log("视频帧获取结果： url:${it.uri}, msg:${it.msg}")
                if (it.isError()) {
                    Observable.just(it)
                } else {
                    val file = it.uri
                    HttpFile.upload(File(file), false).map { r ->
                        FileUtil.delete(file)
                        r
                    }
                }
            }
            // With ignoreFrame, the video and cover uploads run side by side and zip pairs their
            // single results. The video response takes the cover's uri whatever the cover's
            // outcome, so a failed cover does not stop the video result.
            return if (ignoreFrame) {
                Observable.zip(HttpFile.upload(video), thumbnail, object: BiFunction<FileResponse, FileResponse, FileResponse> {
                    override fun apply(v: FileResponse, t: FileResponse): FileResponse {
                        // The video's own response object is changed and returned.
                        v.thumbnail = t.uri
                        return v
                    }
                })
            } else {
                // Without ignoreFrame, the video is uploaded only after the cover succeeds. A
                // cover error becomes the final response, and the video is not uploaded.
                thumbnail.flatMap {
                    if (it.isError()) {
                        Observable.just(it)
                    } else {
                        HttpFile.upload(video).map { v ->
                            v.thumbnail = it.uri
                            v
                        }
                    }
                }
            }
        }

        /***
         * 得到视频的一帧图片
         uri: 图片的地址
         msg： 错误信息
         */
        fun getVideoThumbnail(video: File, bitmap: Bitmap?): Observable<FileResponse> {
            return Observable.create(ObservableOnSubscribe<FileResponse> { subscriber ->
                if (!video.exists()) {
                    subscriber.onNext(FileResponse.error("视频文件不存在"))
                    subscriber.onComplete()
                    return@ObservableOnSubscribe
                }
                // The millisecond timestamp prefix keeps successive cover files apart in the temp
                // directory.
                var thumbnail = System.currentTimeMillis().toString() + "thumbnail.jpg"
                val tempPath = RTStorage.getTempPath(FileType.VIDEO, thumbnail)
                // A supplied firstFrame is used as is. Only when it is null is a frame decoded
                // from the video.
                val b = bitmap ?: MediaUtil.decodeVideoBitmap(video)
                if (b == null) {
                    subscriber.onNext(FileResponse.error("视频解析失败"))
                    subscriber.onComplete()
                    return@ObservableOnSubscribe
                }
                // The cover is always written as JPEG, at quality 100.
                val output = output(tempPath, b, "image/jpeg")

                // If the subscriber was disposed while the file was written, the temp file is
                // removed and nothing is emitted.
                if (subscriber.isDisposed) {
                    FileUtil.delete(tempPath)
                } else {
                    if (output) {
                        subscriber.onNext(FileResponse.success(tempPath))
                    } else {
                        FileUtil.delete(tempPath)
                        subscriber.onNext(FileResponse.error("视频图片保存错误"))
                    }
                }
                subscriber.onComplete()
            }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Negative sizes fall back to the device size. For example, width -1 on a 1080-pixel-wide
         * screen becomes 1080.
         */
        fun uploadImage(image: File, width: Int = -1, height: Int = -1): Observable<FileResponse> {
            val w = if (width < 0) DeviceUtil.getDeviceWidth() else width
            val h = if (height < 0) DeviceUtil.getDeviceHeight() else height
            return compress(image, w, h).flatMap { fr ->
                if (isTest()) log("compress l:${image.length()}  url:${fr.uri}, msg:${fr.msg}, fw:${fr.finalWidth}, fh:${fr.finalHeight}")
                val success = fr.isSuccess()
                // Any error from compress, including "no need to compress" and unsupported types,
                // makes the original image the one that is uploaded.
                val path = if (success) fr.uri else image.path
                HttpFile.upload(File(path)).map { r ->
                    if (success) {
                        // Only the temp file from compress is deleted. The caller's original image
                        // is never removed.
                        FileUtil.delete(path)
                    }
                    // The compress result fr is passed to copyInfo on the upload response, and
                    // copyInfo's result is what gets emitted.
                    r.copyInfo(fr)
                }
            }
        }

        /**
         * 按目标宽高计算采样率压缩图片，宽或高为 0 时只按另一边计算
         */
        fun compress(image: File, width: Int, height: Int): Observable<FileResponse> {
            // Bad sizes throw at call time rather than through the Observable. A zero on one side
            // means only the other side limits the image.
            if (width < 0 || height < 0 || width == 0 && height == 0) {
                throw RTException("error size")
            }
            if (isTest()) log("compress start ${image.path}, ${image.name}, ${image.exists()}")
            return Observable.create(ObservableOnSubscribe<FileResponse> { subscriber ->
                if (!image.exists()) {
                        subscriber.onNext(FileResponse.error("压缩失败：文件不存在"))
                    subscriber.onComplete()
                    return@ObservableOnSubscribe
                }
                val options = BitmapFactory.Options()
                // A bounds-only decode reads the width, height and mime type without allocating
                // pixels.
                options.inJustDecodeBounds = true

                BitmapFactory.decodeFile(image.path, options)
                val outWidth = options.outWidth
                val outHeight = options.outHeight

                // Example: a target of 1080x1920 and an image of 4000x3000 give ratioW 0.27 and
                // ratioH 0.64, so the ratio is 0.27.
                var ratioW = width.toFloat() / outWidth
                var ratioH = height.toFloat() / outHeight
                val outMimeType = options.outMimeType
                val ratio = if (width == 0) {
                    ratioH
                } else if (height == 0) {
                    ratioW
                } else {
                    minOf(ratioW, ratioH)
                }
                // f is built as an error response holding the raw size. The "no need" and
                // "unsupported" outcomes therefore reach uploadImage as errors, and uploadImage
                // then uploads the original.
                val f = FileResponse.error("")
                f.rawWidth = outWidth
                f.rawHeight = outHeight
                val all = listOf("image/jpeg", "image/jpg", "image/png")
                log("target:$width, $height,  out: $outWidth,  $outHeight, ratio:${ratio}, mimeType:${options.outMimeType}")
                // A ratio of 1 or more means the image already fits inside the target.
                if (ratio >= 1.0F) {
                    subscriber.onNext(f.message("不需要压缩"))
                } else if (!all.contains(outMimeType)) {
                        subscriber.onNext(f.message("不支持压缩"))
                } else {
                    options.inJustDecodeBounds = false
                    var inSampleSize = 1
                    var s = ratio.toFloat()
                    // The sample size doubles until the scaled ratio reaches 1. For a ratio of
                    // 0.27, s goes 0.54 then 1.08, so inSampleSize is 4. A 4000-wide image then
                    // decodes at 1000 pixels wide, which can fall below the 1080 target.
                    while (s < 1.0F) {
                        inSampleSize *= 2
                        s *= 2.0F
                    }
                    if (inSampleSize > 1) {
                        log("压缩图片 ratio：$ratio, inSampleSize:$inSampleSize")
                    }
                    val b = decodeBitmap(image.path, options, inSampleSize)
                    if (b  == null) {
                        subscriber.onNext(f.message("解析图片错误"))
                    } else {
                        // The temp name is a timestamp followed by the original file name.
                        var thumbnail = System.currentTimeMillis().toString() + image.name
                        val tempPath = RTStorage.getTempPath(FileType.IMAGE, thumbnail)
                        // The image is written back in its source mime type.
                        val output = output(tempPath, b, outMimeType)
                        // The bitmap is only needed to write the file, so it is recycled straight
                        // away.
                        if (!b.isRecycled) {
                            b.recycle()
                        }
                        if (subscriber.isDisposed) {
                            FileUtil.delete(tempPath)
                        } else if (output) {
                            val r = FileResponse.success(tempPath).copyInfo(f)
                            // The final sizes come from integer division, for example 4000/4 =
                            // 1000, rather than from the decoded bitmap.
                            r.finalWidth = outWidth / inSampleSize
                            r.finalHeight = outHeight / inSampleSize
                            subscriber.onNext(r)
                        } else {
                            FileUtil.delete(tempPath)
                            subscriber.onNext(f.message("压缩失败"))
                        }
                    }
                }
                subscriber.onComplete()
            }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * options is changed in place. Any exception thrown while decoding becomes null, and
         * compress reports that as a parse error.
         */
        private fun decodeBitmap(path: String, options: BitmapFactory.Options, inSampleSize: Int): Bitmap? {
            options.inSampleSize = inSampleSize
            options.inJustDecodeBounds = false

            return try {
                val b = BitmapFactory.decodeFile(path, options)
                b
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 保存Bitmap
         */

        private fun output(path: String, bitmap: Bitmap, mimeType: String): Boolean {
            // Any existing file at the path is deleted first. Any exception, including failure to
            // open the stream, makes the method return false.
            try {
                val file = File(path)
                if (file.exists()) {
                    FileUtil.delete(file)
                }
                var fos = FileOutputStream(file)
                var b = false
                // use closes the stream after the flush. If the mime type is not handled, compress
                // is never called and false is returned.
                fos.use {
                    b = when (mimeType) {
                        "image/jpeg", "image/jpg" ->  bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        "image/png" -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        else -> false
                    }
                    it.flush()
                }
                return b
            } catch (e: Exception) {
               return false
            }
        }
    }

    /**
     * progress defaults to false for callers that omit it.
     */
    @Deprecated("使用 HttpUploader 代替")
    fun upload(file: File, progress: Boolean = false, prefix: String = ""): Observable<FileResponse> {
        return HttpFileInternal.upload(file, progress, prefix)
    }

    fun uploadImage(image: File, width: Int = -1, height: Int = -1): Observable<FileResponse> {
        return HttpFileInternal.uploadImage(image, width, height)
    }

    fun uploadVideo(video: File, firstFrame: Bitmap?, ignoreFrame: Boolean): Observable<FileResponse> {
        return HttpFileInternal.uploadVideo(video, firstFrame, ignoreFrame)
    }


}
