/*
 * Sends a generated file up through the app's upload call and brings it back down through
 * HttpDownloader against a local BackendServer, comparing the bytes. The server is started when
 * the class is constructed, so each test instance gets it before any test method runs. The second
 * test works only on the download table, checking the states that pause and finish leave on rows.
 */
package com.peltara.literacy.network

import com.peltara.literacy.AppTestKit
import com.peltara.literacy.db.orm.DownloadEntity
import com.peltara.literacy.db.orm.GreenHelper
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.module.download.task.DownloadDaoWrapper
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs

/** A file goes up (RTCommon.upload) and comes back down (HttpDownloader); the download rows (DownloadDaoWrapper). */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val server = AppTestKit.start().also {
        // Registers stats for the root path, so the shadowed StatFs reports free blocks instead of
        // none.
        ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000)  // the device's free storage
    }


    private fun <T> await(ref: AtomicReference<T>): T = AppTestKit.until { ref.get() }

    @Test
    fun uploadedFileDownloadsBack() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // 40,000 bytes cycling through 0..250, so a shifted, truncated or repeated chunk changes
        // the byte comparison below.
        val bytes = ByteArray(40_000) { (it % 251).toByte() }
        val src = File(dir, "record.mp3").apply { writeBytes(bytes) }
        val url = AtomicReference<String>()
        // An error lands in url too, as "error …". The wait always ends, and the message becomes
        // the assertion text.
        RTCommon.uploadFile(src).subscribe({ url.set(it.url) }, { url.set("error $it") })
        assertTrue(await(url), await(url).startsWith(server.baseUrl()))

        val done = AtomicReference<Any>()
        // Both outcomes set done, a File on success or the message on failure, so the wait ends
        // either way and the type check below tells which happened.
        HttpDownloader.download(url.get()).path(dir.path + "/dl", "copy.mp3").start(object : HttpDownloader.Listener {
            override fun onTaskSuccess(task: HttpDownloader.Task, file: File) = done.set(file)
            override fun onTaskFail(task: HttpDownloader.Task, msg: String, error: Exception?) = done.set(msg)
        })
        val file = await(done)
        assertTrue("$file", file is File)
        assertArrayEquals(bytes, (file as File).readBytes())
        // isDownloaded must recognise the saved file as the finished copy of that URL.
        assertTrue(HttpDownloader.isDownloaded(url.get(), file))
    }

    @Test
    fun pausedAndFinishedRowsKeepTheirState() {
        // Clears the table first, so getList holds only the two rows inserted here.
        GreenHelper.session.downloadEntityDao.deleteAll()
        val a = DownloadEntity(null, 1, "audio", 0, 0)
        val b = DownloadEntity(null, 2, "audio", 0, 0)
        DownloadDaoWrapper.onListChanged()
        DownloadDaoWrapper.insertList(listOf(a, b))
        DownloadDaoWrapper.pause(DownloadDaoWrapper.getList()[0])
        DownloadDaoWrapper.finish(DownloadDaoWrapper.getList()[1])
        DownloadDaoWrapper.onListChanged()
        // The first row was paused and the second finished. After onListChanged their states read
        // 1 and 2, in that order.
        assertEquals(listOf(1, 2), DownloadDaoWrapper.getList().map { it.state })
        DownloadDaoWrapper.deleteList(DownloadDaoWrapper.getList())
        // deleteList removes every row it is given, leaving the list empty.
        assertEquals(0, DownloadDaoWrapper.getList().size)
    }
}
