/*
 * Closes a stream without throwing, so a close error in a calling finally block cannot replace
 * that method's result.
 */
package com.example.platformcore.utils.io

import java.io.Closeable

object IOUtils {

    /**
     * Closes the stream, ignoring null and any error on closing.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            // nothing to do: the stream is given up either way
        }
    }
}
