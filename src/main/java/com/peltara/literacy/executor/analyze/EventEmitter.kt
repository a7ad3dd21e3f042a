/*
 * Records analytics events on a background HandlerThread, holds them in memory, writes them to a
 * local database every few seconds and uploads them in batches to a server. onEvent stamps each
 * call with the current time. Once the thread's handler exists, the event goes through the handler
 * into cache and the ring of recent actions; before that, it is parked in tempCache on the UI
 * thread, and doStore later moves it into cache. When the thread starts it fetches the config
 * (intervals, batch size, event filter), begins the self-rescheduling store loop and schedules the
 * first upload. doPost takes the oldest rows out of the database, appends a duration record and
 * re-inserts everything if the upload fails. When the looper ends, stopThread clears the handler
 * and scheduler, so the next onEvent starts a fresh thread.
 */
package com.peltara.literacy.executor.analyze

import android.os.Handler
import android.os.HandlerThread
import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.db.orm.AnalyzeEntity
import com.peltara.literacy.db.orm.GreenHelper
import com.peltara.literacy.db.orm.gen.AnalyzeEntityDao
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.internal.HandlerScheduler
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock

object EventEmitter : BaseKitK {
    // 触发统计事件，log到本地数据库，并定时post到服务器
    private var handler: Handler? = null
    /**
     * Changed only on the UI thread; holds events raised before the handler existed, and they skip
     * the putAction ring.
     */
    private val tempCache = ArrayList<Array<Any?>>()
    private val daoHelper = DaoHelper()
    private var scheduler: Scheduler? = null

    /**
     * Events waiting for the next store pass, added and cleared on the handler thread.
     */
    private val cache = ArrayList<Array<Any?>>()

    @Volatile
    private var isThreadAlive = false
    private val threadLock = ReentrantLock()
    private var stopTracking = false
    private var stopTrackingTime: Long = 0
    fun start() {
        startAppTime = System.currentTimeMillis()
        startThread()
    }

    @Deprecated("")
    fun stopTracking(stop: Boolean) {
        stopTracking = stop
        if (stop) {
            stopTrackingTime = System.currentTimeMillis()
        }
    }

    /**
     * @param extras 事件名称及其他参数
     * 统计事件，最多容纳5个参数
     */
    fun onEvent(vararg extras: String) {
        // Events are dropped only for 2000 ms after stopTracking(true); after that they are
        // recorded again even though the flag stays set.
        if (stopTracking && System.currentTimeMillis() - stopTrackingTime < 2000) {
            return
        }
        if (!Toolkit.isConnected()) {
            // 没有网络时仍然记录事件
        }
        // In release builds no exception is thrown, but getEntity reads only indexes 0 to 5, so a
        // sixth extra (index 6) is silently dropped.
        if (extras.size > 5 && !isRelease()) {
            throw RTException("统计事件参数错误:" + extras.size)
        }
        // Once more than 1000 events wait in cache, new ones are discarded until doStore clears
        // it.
        if (cache.size > 1000L) {
            return
        }
        val tempFilter = filter
        if (tempFilter != null && !tempFilter.filter(extras)) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // Layout used by getEntity, putAction and getActions: index 0 is the timestamp, 1 the
        // event name, 2 to 5 the values for p1 to p4.
        val insertArgs = arrayOf<Any?>(currentTime, *extras)
        lastBusyTime = currentTime
        if (isThreadRunning) {
            val h = handler
            h?.post {
                putAction(insertArgs)
                cache.add(insertArgs)
            }
        } else {
            Executors.runOnUi {
                tempCache.add(insertArgs)
            }
        }
        // Restarts the thread if it has died, so the queued event still gets stored later.
        startThread()
    }

    // 上一次事件时间
    private var lastBusyTime: Long = 0

    //上传间隔及批量上传阀值
    private var postInterval = 300 * 100L
    private var postInterval2 = 2 * 1000L
    private var minInterval = 1 * 1000L
    /**
     * Rows per upload; a third of it (30 by default) is the store size that brings the next upload
     * forward.
     */
    private var batch = DEFAULT_BATCH * 3
    /**
     * Double-checked under the lock so that two callers racing here start only one EmitterThread.
     */
    private fun startThread() {
        if (!isThreadAlive) {
            try {
                threadLock.lock()
                if (!isThreadAlive) {
                    isThreadAlive = true
                    EmitterThread().start()
                }
            } finally {
                threadLock.unlock()
            }
        }
    }

    @Synchronized
    private fun stopThread() {
        if (isThreadAlive) {
            try {
                threadLock.lock()
                if (isThreadAlive) {
                    isThreadAlive = false
                    // Clearing handler makes isThreadRunning false, which ends the store and post
                    // loops and sends new events to tempCache.
                    handler?.removeCallbacksAndMessages(null)
                    handler = null
                    scheduler = null
                }
            } finally {
                threadLock.unlock()
            }
        }
    }

    private val isThreadRunning: Boolean
        get() = isThreadAlive && handler != null

    //存储数据库
    private val storeAction = Runnable { store() }
    internal fun store() {
        if (!isThreadRunning || !Thread.currentThread().isAlive) {
            return
        }
        // Removing before re-posting keeps a single pending storeAction, so store runs every 5000
        // ms no matter how often it is called.
        handler?.removeCallbacks(storeAction)
        handler?.postDelayed(storeAction, storeInterval)
        doStore()
    }

    //上传服务器
    private val postAction = Runnable { post(true) }
    /**
     * With doPostImmediately false, this only moves the next upload to run after delay.
     */
    internal fun post(doPostImmediately: Boolean, delay: Long = postInterval) {
        if (!isThreadRunning || !Thread.currentThread().isAlive) {
            return
        }
        handler?.removeCallbacks(postAction)
        handler?.postDelayed(postAction, delay)
        if (doPostImmediately) {
            doPost()
        }
    }

    private fun doStore() {
        val insertEntities: MutableList<AnalyzeEntity> = ArrayList(cache.size)
        for (args in cache) {
            insertEntities.add(getEntity(args))
        }
        if (insertEntities.isNotEmpty()) {
            daoHelper.insert(insertEntities)
            cache.clear()
            // Example: with batch 90, a store of 30 rows when the last upload was over 2000 ms ago
            // moves the next upload to 2000 ms from now.
            if (insertEntities.size >= batch / 3) {
                // 当插入记录到达阈值的三分之一，则重新调度发送
                val sinceLastPost = System.currentTimeMillis() - lastPostTime
                if (sinceLastPost > postInterval2) post(false, postInterval2)
            }
        }
        // Copied and cleared on the UI thread, then appended on the handler thread, so each list
        // is changed from one thread; these events reach the database on the next store pass.
        if (tempCache.isNotEmpty() && isThreadAlive) {
            Executors.runOnUi {
                val tempEvents = ArrayList(
                    tempCache
                )
                tempCache.clear()
                handler?.post { cache.addAll(tempEvents) }
            }
        }
    }

    // 上一次上传时间
    private var lastPostTime: Long = 0
    private var eventId: Long = 0
    private var startAppTime: Long = 0
    private fun doPost() {
        if (!Toolkit.isConnected()) {
            return
        }
        // No upload until the user-protocol preference is true; rows keep building up in the
        // database meanwhile.
        if (!SPUtils.getInstance().getBoolean(SPUtils.userProtocol, false)) return
        val currentTime = System.currentTimeMillis()
        // Throttles uploads that are rescheduled close together; after config this gap is half of
        // the smaller interval.
        if (currentTime - lastPostTime < minInterval) {
            return
        }
        // Rows are deleted before sending; the error handler re-inserts them, so a failed upload
        // does not lose them.
        val thisEvents = ArrayList(daoHelper.getAndDelete(batch))
        lastPostTime = currentTime
        val online = AnalyzeEntity()
        online.event = "duration"
        online.timestamp = currentTime
        online.p1 = "online"
        // p3 is the milliseconds since the previous upload (or since start for the first one),
        // because startAppTime is reset below; p4 is busy if any event came in the last 5 minutes.
        online.p3 = (currentTime - startAppTime).toString()
        online.p4 = if (currentTime - lastBusyTime <= busyInterval) "busy" else "idle"
        thisEvents.add(online)
        startAppTime = currentTime
        for (entity in thisEvents) {
            entity.device_id = AnalyzeUtil.device_id
            // Uses the database row id, falling back to an in-memory counter for entities without
            // one, such as the duration record.
            entity.eid = entity._id ?: eventId++
            entity.client_time = MathUtil.getFormatTime(entity.timestamp)
        }
        var json = GsonHelper.toJson(thisEvents)
        json = AnalyzeUtil.encrypt(json)
        Http.post()
            .urlRaw(AnalyzeConfig.getEventUrl() + "&mem_id=" + ClientN.userId() + "&app_name=peltara_literacy")
            .handleError(Consumer<String> {
                // 上传失败时重新存入数据库
                daoHelper.insert(thisEvents)
            })
            .observeOn(scheduler)
            .formRawContent(json)
            .subscribe { jsonObject: JSONObject ->
                if (thisEvents.size >= batch) {
                    // A full batch suggests more rows are waiting, so the next upload is pulled
                    // forward to postInterval2.
                    post(false, postInterval2)
                }
                if (isRelease()) {
                }
            }
    }

    private fun getEntity(args: Array<Any?>): AnalyzeEntity {
        val entity = AnalyzeEntity()
        // The casts depend on the layout built in onEvent; another shape would throw
        // ClassCastException.
        entity.timestamp = (args[0] as Long)
        entity.event = (args[1] as String)
        val size = args.size
        if (size > 2) entity.p1 = (args[2] as String)
        if (size > 3) entity.p2 = (args[3] as String)
        if (size > 4) entity.p3 = (args[4] as String)
        if (size > 5) entity.p4 = (args[5] as String)
        return entity
    }

    private var filter: AnalyzeFilter? = null
    internal fun getConfig() {
        Http.get()
            .urlRaw(AnalyzeConfig.getConfigUrl())
            .cacheFirstS()
            .formNoToken()
            .observeOn(scheduler)
            .handleError(Consumer<String> {
                // Retries the config request every 5000 ms until it succeeds.
                handler?.postDelayed({ getConfig() }, storeInterval)
            })
            .subscribe { predicateJson: JSONObject ->
                try {
                    val interval = predicateJson.optLong("interval", -1)
                    val interval2 = predicateJson.optLong("interval2", -1)
                    // The server sends seconds; 0 or a missing key keeps the current value.
                    // Example: interval 60 gives 60000 ms.
                    postInterval = if (interval == 0L || interval == -1L) postInterval else interval * 1000
                    postInterval2 =
                        if (interval2 == 0L || interval2 == -1L) postInterval2 else interval2 * 1000
                    // Example: 60000 and 2000 give a minimum gap of 1000 ms.
                    minInterval = Math.min(postInterval, postInterval2) / 2
                    // Example: a server batch of 20 gives 60 rows per upload and a store threshold
                    // of 20.
                    batch = predicateJson.optInt("batch", DEFAULT_BATCH) * 3
                    val eventsJson = predicateJson.optJSONObject("events")
                    val analyzeFilter = AnalyzeFilter.recursive(eventsJson, "")
                    filter = analyzeFilter
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * Ring of the last 12 recorded actions.
     */
    private val actions = arrayOfNulls<Array<Any?>>(num)

    // 下一个要存放的位置，环形覆盖旧数据
    private var next = 0
    internal fun putAction(args: Array<Any?>) {
        if (args.size < 2) return
        // These events never enter the ring, nor does any name starting with display.
        if (args[1] == "display") return
        if (args[1] == "duration") return
        if (args[1] == "navagate") return
        if (args[1] == "play_duration") return
        if (args[1] is String && (args[1] as String?)!!.startsWith(
                "display"
            )
        ) return
        actions[next] = args
        // Wraps to 0 after index 11, so the 13th action overwrites the oldest.
        next = (next + 1) % num
    }

    fun log(cb: () -> String) {
    }

    //转换数据,并返回时,将数组内的数据拓扑一格,去掉存时间的位置
    fun getActions(): Array<Array<Any?>> {
        val list = ArrayList<Array<Any?>>(18)
        // Starting at next and walking num slots returns the oldest action first. Example: 3
        // actions with next 3 visit slots 3 to 11 (empty), then 0, 1, 2.
        var i = next
        var j = 0
        while (j < num) {
            val action = actions[i++ % num]
            if (action != null) {
                val len = action.size - 1
                val trimActionArgs = arrayOfNulls<Any>(len)
                for (t in 0 until len) {
                    trimActionArgs[t] = action[t + 1]
                }
                list.add(trimActionArgs)
            }
            j++
        }
        return list.toTypedArray()
    }

    private const val num = 12

    private class DaoHelper {
        /**
         * Select and delete run in one transaction; if either throws, endTransaction rolls back
         * without success and the rows stay in the table.
         */
        fun getAndDelete(limit: Int): List<AnalyzeEntity> {
            var getEntities: MutableList<AnalyzeEntity>? = null
            val database = GreenHelper.db
            database.beginTransaction()
            try {
                val queryBuilder = dao.queryBuilder()
                // Oldest rows by timestamp come first, at most limit of them.
                getEntities = queryBuilder.orderAsc(AnalyzeEntityDao.Properties.Timestamp).limit(limit).list()
                if (getEntities == null) getEntities = ArrayList()
                if (getEntities.size > 0) {
                    val deleteIds = ArrayList<Long?>(getEntities.size)
                    for (entity in getEntities) {
                        deleteIds.add(entity._id)
                    }
                    dao.deleteByKeyInTx(deleteIds)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            return getEntities ?: ArrayList()
        }

        fun insert(entities: List<AnalyzeEntity>) {
            if (entities.isEmpty()) return
            // Rows whose _id already exists are replaced instead of duplicated, which is how
            // re-inserted upload failures go back in.
            dao.insertOrReplaceInTx(entities)
        }

        private val dao: AnalyzeEntityDao
            get() = GreenHelper.session.analyzeEntityDao
    }

    // 以后台优先级运行
    private class EmitterThread : HandlerThread("EmitterThread", 10) {
        override fun onLooperPrepared() {
            // handler and scheduler must be set first, because store and post check
            // isThreadRunning and getConfig observes on scheduler.
            handler = Handler(looper)
            scheduler = HandlerScheduler(handler!!, false)
            getConfig()
            store()
            // The first upload waits 10 s, giving the config request time to apply.
            post(false, 10000L)
        }

        override fun run() {
            try {
                super.run()
            } catch (t: Exception) {
                t.printStackTrace()
            }
            // Runs when the looper quits or run throws, so later events start a new thread.
            stopThread()
        }
    }

    private const val storeInterval = 5000L
    private const val DEFAULT_BATCH = 30

    // 如果间隔时间超过5分钟，那么才记录一个空闲事件
    private const val busyInterval = 5 * 60 * 1000L // 5分钟
}
