package com.peltara.literacy.module.school.eng.homework

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.storage.RTStorage
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.functions.Consumer
import java.util.UUID

/**
 * Check if the user's input is valid and perform the
 * compress to the entire video file.
 */
class ProcessClickConsumer internal constructor(private val fragment: EngHomeworkSubmitFragment) :
    Consumer<String> {
    /**
     * Empty input stops here, before the loading view is shown.
     */
    override fun accept(t: String?) {
        if (fragment.isEmpty(t)) {
            return
        }

        val bean = fragment.getNativeVideoPath()

        // Compress the native video first when it is supported and not yet compressed;
        // otherwise go to the submit directly.
        if (bean != null && bean.compressPath.isEmpty() && fragment.isSupportCompress && !fragment.isCompressError) {
            // Loading is shown before the isCompress check, so a repeat click during compression
            // only keeps the loader up.
            fragment.loadingPage?.showLoading()

            // A compression is already running, so no second ffmpeg job is started.
            if (fragment.isCompress) {
                return
            }

            // Output file where the compressed video gets stored.
            val path: String = RTStorage.getCachePath(
                FileType.PTTemp,
                UUID.randomUUID().toString() + ".mp4"
            )
            // The video is re-encoded with libx264 at about 2097k bitrate and 30 fps. It is scaled
            // to width 540, and -2 keeps the height even and in proportion. Output goes to a fresh
            // UUID-named .mp4 file in PTTemp.
            val list = RxFFmpegCommandList()
            list.append("-i")
            list.append(bean.path)
            list.append("-b")
            list.append("2097k")
            list.append("-r") // frame rate, fps
            list.append("30")
            list.append("-vf")  //视频大小
            list.append("scale=540:-2")
            list.append("-vcodec")
            list.append("libx264")
            list.append("-preset")
            list.append("superfast")
            list.append(path)

            // Run the compression asynchronously; the listener submits once it finishes.
            fragment.isCompress = true
            RxFFmpegInvoke.getInstance().runCommandAsync(
                list.build(),
                CompressListener(fragment, bean, path)
            )
        } else {
            // Submits directly when there is no video, it is already compressed, compression is
            // unsupported, or an earlier attempt failed.
            fragment.loadingPage?.showLoading()
            fragment.submitPictureText()
        }
    }

}
