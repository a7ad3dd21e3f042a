/*
 * Empties the PTTemp cache directory when run. ProcessClickConsumer writes its compressed videos
 * into that same directory.
 */
package com.peltara.literacy.module.school.eng.homework

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.storage.RTStorage

internal object CleanTempDirRunnable : Runnable {

    override fun run() {
        FileUtil.cleanDir(RTStorage.getCachePath(FileType.PTTemp))
    }
}
