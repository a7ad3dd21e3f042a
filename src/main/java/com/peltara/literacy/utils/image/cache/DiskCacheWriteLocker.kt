/*
 * Hands out a ReentrantLock per key from a map. acquire and release must pair on the same thread
 * for a key, since a ReentrantLock can only be unlocked by its owner.
 */
package com.peltara.literacy.utils.image.cache

import java.util.concurrent.locks.ReentrantLock

/**
 * One lock per cache key, so two threads never write the same entry at once; a key's lock is
 * dropped once no thread holds or waits for it.
 */
internal class DiskCacheWriteLocker {

    private class WriteLock {
        val lock = ReentrantLock()
        var interestedThreads = 0
    }

    private val locks = HashMap<String, WriteLock>()

    fun acquire(safeKey: String) {
        // The count is raised under the map's monitor, but the key's lock is taken outside it, so
        // waiting on one key leaves other keys free.
        val writeLock = synchronized(this) {
            locks.getOrPut(safeKey) { WriteLock() }.also { it.interestedThreads++ }
        }
        writeLock.lock.lock()
    }

    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            // Releasing a key that was never acquired throws.
            val l = locks[safeKey] ?: throw IllegalStateException("release without acquire: $safeKey")
            if (--l.interestedThreads == 0) locks.remove(safeKey)
            l
        }
        writeLock.lock.unlock()
    }
}
