/*
 * Uploads a batch of files and reports the outcome once: paths become File objects, files absent
 * from disk are dropped, each remaining file gets its own upload stream from Http.upload2, and
 * Observable.zip joins them.
 */
package com.peltara.literacy.network

import io.reactivex.Observable
import java.io.File

object MultipUpload: Http() {
    fun uploadMultipleFileWithPath(paths: List<String>,
                         resultBlock: (List<HttpUploader.Result>) -> Unit,
                         errorBlock: (Throwable) -> Unit,
                         completeBlock: () -> Unit = {}) {
        // Paths are not checked here; a path naming no file is filtered out in
        // uploadMultipleFiles.
        val files = paths.map { File(it) }
        uploadMultipleFiles(files, resultBlock, errorBlock, completeBlock)
    }

    fun uploadMultipleFiles(files: List<File>,
                            resultBlock: (List<HttpUploader.Result>) -> Unit,
                            errorBlock: (Throwable) -> Unit,
                            completeBlock: () -> Unit = {}) {
        // Missing files are skipped silently
        val existingFile = files.filter { it.exists() }
        val observableList: List<Observable<HttpUploader.Result>> = existingFile.map {
            Http.upload2(it).observable(false)
        }
        // zip emits a list only after every upload has emitted, with results in existingFile
        // order, and any single upload error goes straight to errorBlock; with no existing files
        // it completes at once, so only completeBlock runs.
        Observable.zip(observableList) { it.map { it as HttpUploader.Result } }
            .subscribe(
                { resultBlock(it) },
                { errorBlock(it) },
                {completeBlock() }
            )
    }
}
