/*
 * Checks how RTStorage lays out per-user file paths, and that it stores, reads back and clears
 * objects by key.
 */
package com.example.platformcore.utils.storage

import com.example.platformcore.app.BaseApp
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.encrypt.MD5Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RTStorageTest {

    class Lesson {
        var name = ""
        var count = 0
    }

    @Before
    fun setUp() {
        BaseApp.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun pathsAndObjectStore() {
        val url = "https://cdn.example.com/a.mp3"
        val users = RTStorage.getInternalUserPath()
        // Without a key the file goes under guest, named by the SHA-1 of the URL, and the
        // directory is created as a side effect; with a key and no URL the result is the directory
        // itself.
        val guest = RTStorage.getPath(FileType.AUDIO, url)
        assertEquals("$users/guest/AUDIO/${MD5Utils.sha1(url)}", guest)
        assertTrue(File("$users/guest/AUDIO").isDirectory)
        assertEquals("$users/u1/AUDIO", RTStorage.getPath(FileType.AUDIO, key = "u1"))
        assertTrue(RTStorage.isInternal(guest))
        assertTrue(RTStorage.networkCacheDir.endsWith("/Files/H_CACHE"))

        RTStorage.put("lesson", Lesson().apply { name = "abc"; count = 3 })
        val back = RTStorage.get("lesson", Lesson::class.java)!!
        assertEquals("abc", back.name)
        assertEquals(3, back.count)
        // clear reports true here, and get afterwards returns null rather than a default object.
        assertTrue(RTStorage.clear("lesson"))
        assertNull(RTStorage.get("lesson", Lesson::class.java))
    }
}
