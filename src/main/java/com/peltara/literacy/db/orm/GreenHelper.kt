/*
 * Opens the app's greenDAO database once and exposes it for sessions and transactions. init must
 * run first: before it, reading db throws and session fails its !! check.
 */
package com.peltara.literacy.db.orm

import android.app.Application
import android.database.sqlite.SQLiteDatabase

import com.peltara.literacy.db.orm.gen.DaoMaster
import com.peltara.literacy.db.orm.gen.DaoSession

object GreenHelper {
    private var mDaoSession: DaoSession? = null

    private const val DB_NAME = "GreenDaoPeltaRa"

    lateinit var db: SQLiteDatabase
        private set

    fun init(application: Application){
        //数据库Helper类
        val helper: DaoMaster.DevOpenHelper = DaoMaster.DevOpenHelper(application, DB_NAME,null)
        db = helper.writableDatabase
        //DaoSession
        mDaoSession = DaoMaster(db).newSession()
    }

    val session: DaoSession get() = mDaoSession!!

    /**
     * Commits only if cb finishes normally. An exception, or a non-local return out of the inlined
     * cb, skips setTransactionSuccessful, so endTransaction rolls back.
     */
    inline fun executeInTx(cb: () -> Unit) {
        val db = db
        db.beginTransaction()
        try {
            cb()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
