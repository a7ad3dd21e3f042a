/*
 * Holds one process-wide writable SQLite database, opened from ReadToolApp.sContext on the first
 * getInstance call. The private Helper hands table creation and upgrades to UserAccountDao, so the
 * schema is settled before db is available.
 */
package com.peltara.literacy.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.peltara.literacy.global.ReadToolApp

/**
 * The app's own SQLite database (the tables of the [BaseDao] subclasses, such as the saved
 * accounts of [UserAccountDao]); greenDAO tables live in GreenHelper's database.
 */
class RTDatabaseManager private constructor(context: Context) {

    /**
     * Opening here runs onCreate or onUpgrade on the calling thread, so the first getInstance call
     * can do disk work.
     */
    val db: SQLiteDatabase = Helper(context).writableDatabase

    private class Helper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            UserAccountDao.onCreate(db)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            UserAccountDao.onUpgrade(db, oldVersion, newVersion)
        }
    }

    companion object {
        private const val DB_NAME = "peltara_literacy.db"

        /**
         * Version 5 added the saved-accounts table (UserAccountDao.fromVersion).
         */
        private const val DB_VERSION = 5

        @Volatile
        private var instance: RTDatabaseManager? = null

        @JvmStatic
        fun getInstance(): RTDatabaseManager =
                instance ?: synchronized(this) {
                    instance ?: RTDatabaseManager(ReadToolApp.sContext).also { instance = it }
                }
    }
}
