/*
 * Carries the outcome of a file operation in one of three states; the companion factories use -1
 * for error, 0 for success and 1 for progress, and each sets the matching payload field. Dimension
 * and thumbnail fields are filled afterwards and can be carried between instances with copyInfo.
 * message() and copyInfo return this for chaining.
 */
package com.peltara.literacy.network.internal

class FileResponse(private val code: Int) {

    var error: Throwable? = null

    var uri = ""
    var msg = ""
    var thumbnail = ""
    var progress = 0f
    var position = 0
    var rawWidth = -1
    var rawHeight = -1
    var finalWidth = -1
    var finalHeight = -1

    /**
     * Falls back to rawWidth while finalWidth is unset or non-positive: raw 800 with final -1
     * gives 800. height works the same way.
     */
    val width: Int
        get() {
            return if (finalWidth <= 0) {
                rawWidth
            } else {
                finalWidth
            }
        }

    val height: Int
        get() {
            return if (finalHeight <= 0) {
                rawHeight
            } else {
                finalHeight
            }
        }

    fun message(msg: String): FileResponse {
        this.msg = msg
        return this
    }

    fun isError() = code == -1
    fun isSuccess() = code == 0
    fun isProgress() = code == 1

    /**
     * Copies only the dimensions and the thumbnail; code, uri, msg, progress and error keep this
     * instance's values.
     */
    fun copyInfo(other: FileResponse): FileResponse {
        rawWidth = other.rawWidth
        rawHeight = other.rawHeight
        finalWidth = other.finalWidth
        finalHeight = other.finalHeight
        thumbnail = other.thumbnail
        return this
    }

    companion object {

        fun success(uri: String): FileResponse {
            val newOne = FileResponse(0)
            newOne.uri = uri
            return newOne
        }

        fun error(msg: String): FileResponse {
            val newOne = FileResponse(-1)
            newOne.msg = msg
            return newOne
        }

        fun error(e: Throwable): FileResponse {
            val newOne = FileResponse(-1)
            newOne.error = e
            return newOne
        }

        fun progress(progress: Float): FileResponse {
            val newOne = FileResponse(1)
            newOne.progress = progress
            return newOne
        }
    }
}
