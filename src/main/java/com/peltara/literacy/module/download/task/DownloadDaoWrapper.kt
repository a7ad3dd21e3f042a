/*
 * Keeps an in-memory cache of the current user's download rows over a greenDAO table. Every change
 * is written to the database first. The cache is then either patched in place or set to null, and
 * the next getList reloads it. Most changes are announced through both a broadcast and an RxBus
 * post of DOWNLOAD_SIZE_CHANGED. The state values set here are 0 on resume, 1 on pause and 2 on
 * finish.
 */
package com.peltara.literacy.module.download.task

import com.example.platformcore.Executors
import com.example.platformcore.utils.rxbus.RxBus
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.db.orm.DownloadEntity
import com.peltara.literacy.db.orm.GreenHelper
import com.peltara.literacy.db.orm.gen.DownloadEntityDao
import com.peltara.literacy.global.ClientN
import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition

object DownloadDaoWrapper : BaseObject() {
    /**
     * Null means not loaded or invalidated; getList fills it with the rows for the user id current
     * at load time, sorted by Id then State.
     */
    private var mList: ArrayList<DownloadEntity>? = null
    const val DOWNLOAD_SIZE_CHANGED = "com.peltara.literacy.DOWNLOAD_SIZE_CHANGED"

    private val dao: DownloadEntityDao
        get() = GreenHelper.session.downloadEntityDao

    fun getList(): List<DownloadEntity> {
        return if (null != mList) {
            // The returned list is new, but its entities are the cached objects, so changing an
            // entity's fields also changes the cache.
            ArrayList<DownloadEntity>(mList)
        } else {
            val builder = dao.queryBuilder().where(DownloadEntityDao.Properties.UserId.eq(ClientN.userId()))
            mList = builder.orderAsc(DownloadEntityDao.Properties.Id).orderAsc(DownloadEntityDao.Properties.State)
                    .list() as ArrayList<DownloadEntity>
            log("getList: $mList")
            ArrayList<DownloadEntity>(mList)
        }
    }

    fun onListChanged() {
        mList = null
        sendBroadcast()
    }

    fun insert(entity: DownloadEntity) {
        log("insert $entity")
        dao.insertOrReplace(entity)
        // When the cache is null nothing is added and nothing more is needed, since the next
        // getList reads the inserted row from the database.
        if (mList?.firstOrNull { it == entity } == null)
            mList?.add(entity)
        sendBroadcast()
    }

    fun delete(entity: DownloadEntity) {
        log("delete $entity")
        val queryBuilder = dao.queryBuilder()
        where(queryBuilder, entity).buildDelete().executeDeleteWithoutDetachingEntities()
        mList?.remove(entity)
        sendBroadcast()
    }

    fun deleteList(list: List<DownloadEntity>) {
        val queryBuilder = dao.queryBuilder()
        // The list must not be empty: with size 0 the else branch reads list[0] and throws. For
        // four entities, the first two conditions are passed directly and the other two go in the
        // vararg array.
        val condition: WhereCondition?
            if (list.size == 1) {
                condition = getCondition(queryBuilder, list[0])
            } else if (list.size == 2) {
                condition = queryBuilder.or(getCondition(queryBuilder, list[0]), getCondition(queryBuilder, list[1]))
            } else {
                val condition1 = getCondition(queryBuilder, list[0])
                val condition2 = getCondition(queryBuilder, list[1])
                val condition3 = list.subList(2, list.size).map { getCondition(queryBuilder, it) }.toTypedArray()
                condition = queryBuilder.or(condition1, condition2, *condition3)
            }

        queryBuilder.where(condition).buildDelete().executeDeleteWithoutDetachingEntities()
        // Invalidates the whole cache instead of removing each entity from it.
        onListChanged()
    }

    fun insertList(entityList: List<DownloadEntity>) {
        // Returning early skips the database call and the broadcast.
        if (entityList.isEmpty()) return
        dao.insertOrReplaceInTx(entityList)
        onListChanged()
    }

    fun resume(entity: DownloadEntity) {
        log("resume $entity")
        entity.state = 0
        dao.insertOrReplace(entity)
        // A cached entry equal to entity gets the same state, since it may be a different object.
        // This branch sends no broadcast, while a cache miss or an unloaded cache clears the cache
        // and broadcasts.
        val cacheEntity = mList?.firstOrNull { it == entity }
        when (cacheEntity) {
            null -> onListChanged()
            else -> {
                cacheEntity.state = 0
            }
        }
    }

    fun resume(entityList: List<DownloadEntity>) {
        for (e in entityList) {
            e.state = 0
        }
        dao.insertOrReplaceInTx(entityList)
        onListChanged()
    }

    fun pause(entity: DownloadEntity) {
        log("pause $entity")
        entity.state = 1
        dao.insertOrReplace(entity)
        val cacheEntity = mList?.firstOrNull { it == entity }
        when (cacheEntity) {
            null -> onListChanged()
            else -> {
                cacheEntity.state = 1
            }
        }
    }

    fun pause(entityList: List<DownloadEntity>) {
        for (e in entityList) {
            e.state = 1
        }
        dao.insertOrReplaceInTx(entityList)
        onListChanged()
    }

    fun finish(entity: DownloadEntity) {
        entity.state = 2
        dao.insertOrReplace(entity)
        val cacheEntity = mList?.firstOrNull { it == entity }
        when (cacheEntity) {
            null -> onListChanged()
            else -> {
                cacheEntity.state = 2
                // Unlike resume and pause, finishing broadcasts even when the cached entry is
                // patched in place.
                sendBroadcast()
            }
        }
    }

    fun onPost(list: List<DownloadEntity>) {
        if (list.isEmpty()) return
        list.forEach {
            it.post = true
            // Cache entries are matched by id only here, while delete matches on id, type and
            // user.
            mList?.find { entity ->
                entity.id == it.id
            }?.post = true
        }
        // No broadcast and no cache invalidation follow.
        dao.insertOrReplaceInTx(list)
    }

    private fun where(builder: QueryBuilder<DownloadEntity>, entity: DownloadEntity): QueryBuilder<DownloadEntity> {
        return builder.where(getCondition(builder, entity))
    }

    private fun getCondition(builder: QueryBuilder<DownloadEntity>, entity: DownloadEntity): WhereCondition {
        return builder.and(DownloadEntityDao.Properties.Id.eq(entity.id),
                DownloadEntityDao.Properties.Type.eq(entity.type), DownloadEntityDao.Properties.UserId.eq(ClientN.userId()))
    }

    /**
     * Sends one notification on two channels, a platform broadcast and an RxBus event with the
     * same string.
     */
    private fun sendBroadcast() {
        Executors.sendBroadcast(DOWNLOAD_SIZE_CHANGED)
        RxBus.getDefault().post(DOWNLOAD_SIZE_CHANGED)
    }
}
