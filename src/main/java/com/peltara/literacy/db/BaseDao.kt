/*
 * Maps entity objects onto one SQLite table per subclass, with the subclass's getFields map of
 * column name to type code or integer default driving every step. onCreate turns that map into a
 * CREATE TABLE statement, and onUpgrade either does the same or walks the fields returned for a
 * version range. insert, update, delete and query convert the ObjectMap's string-keyed values into
 * ContentValues and "column=?" selections, and query refills the same ObjectMap for each row to
 * build entities. Every subclass shares one static connection, set by onCreate or onUpgrade, or
 * fetched lazily from RTDatabaseManager.
 */
package com.peltara.literacy.db

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.example.platformcore.BaseKit
import com.example.platformcore.Toolkit

@Deprecated(message = "Use GreenHelper instead")
abstract class BaseDao : BaseKit {
    /**
     * Adapter between an entity and its columns. query assigns generate() to entity and then calls
     * set for each column, so set is expected to write into whatever entity currently holds, while
     * get reads a column back as a string for ContentValues and selection arguments.
     */
    protected interface ObjectMap<T> {
        var entity: T?
        fun generate(): T
        operator fun set(field: String, value: String)
        operator fun set(field: String, value: Int)
        operator fun set(field: String, value: Long)
        operator fun get(field: String): String?
    }

    /**
     * Type codes used as values in getFields. Any other value makes an integer column whose
     * DEFAULT is that value, e.g. a field mapped to 0 becomes "INTEGER DEFAULT (0)", while
     * TYPE_INT gives plain INTEGER.
     */
    protected val TYPE_TEXT = -61153
    protected val TYPE_LONG = -61155
    protected val TYPE_INT = -61158
    protected val TYPE_INT1 = 1
    protected var TYPE_INT0 = 0
        private set

    /**
     * Schema version the table first appears in; upgrading from an older version creates the whole
     * table instead of altering it.
     */
    protected var fromVersion = 0

    /**
     * Must be assigned before any DBCreator is built or any query runs, since reading an unset
     * lateinit property throws.
     */
    lateinit var tableName: String
    protected var primaryKey = "_id"

    /**
     * The statement is opened in the constructor, so tableName is read at construction.
     * addPrimaryKey must come first because every column method prefixes a comma.
     */
    private inner class DBCreator {
        private val sql: StringBuilder = StringBuilder("CREATE TABLE IF NOT EXISTS [$tableName] (")

        fun addPrimaryKey(): DBCreator {
            sql.append("[$primaryKey] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT")
            return this
        }

        fun addTextColumn(field: String): DBCreator {
            sql.append(",[$field] TEXT")
            return this
        }

        /**
         * A defaultValue of TYPE_INT or TYPE_LONG adds no DEFAULT; any other non-null value is
         * emitted literally, e.g. 1 gives ",[flag] INTEGER DEFAULT (1)".
         */
        fun addIntColumn(field: String, defaultValue: Int? = null): DBCreator {
            sql.append(",[$field] INTEGER")
            if (defaultValue != null
                && defaultValue != TYPE_INT
                && defaultValue != TYPE_LONG
            ) {
                sql.append(" DEFAULT ($defaultValue)")
            }
            return this
        }

        /**
         * The log runs before the closing parenthesis is appended, and execSQL swallows
         * SQLException, so a failed CREATE leaves no table and raises nothing.
         */
        fun create() {
            log("create table $tableName. sql:$sql")
            sql.append(" )")
            execSQL(sql.toString())
        }
    }

    /**
     * Called with no arguments it must return every column, since create, insert and query rely on
     * that; with a version range it returns the columns added in that range.
     */
    protected abstract fun getFields(oldVersion: Int? = null, newVersion: Int = Int.MAX_VALUE): Map<String, Int>

    /**
     * The connection is stored in the shared static first, because DBCreator's execSQL goes
     * through getDB.
     */
    fun onCreate(db: SQLiteDatabase) {
        BaseDao.db = db
        DBCreator()
            .addPrimaryKey()
            .also {
                // 所有字段
                getFields().forEach { e ->
                    if (e.value == TYPE_TEXT) {
                        it.addTextColumn(e.key)
                    } else {
                        it.addIntColumn(e.key, e.value)
                    }
                }
            }
            // 创建表
            .create()
    }

    /**
     * With fromVersion 3, an oldVersion of 2 rebuilds the table from scratch, while an oldVersion
     * of 3 asks getFields(3, newVersion) for the columns to add.
     */
    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // 老版本没有这个表
        if (oldVersion < fromVersion) {
            onCreate(db)
        }
        // 有这个表，更新字段
        else {
            BaseDao.db = db

            // 待新增字段（包含整个版本范围）
            val fields = getFields(oldVersion, newVersion)
            // An empty range means nothing changed for this table.
            if (fields.isEmpty()) {
                return
            }

            fields.forEach { e ->
                // 已存在该字段。跳过新增
                if (checkColumnExists(db, tableName, e.key)) {
                    return@forEach
                }

                // add column
                val type = if (e.value == TYPE_TEXT) {
                    "TEXT"
                } else {
                    "INTEGER"
                }
                val default = if (e.value != TYPE_TEXT
                    && e.value != TYPE_INT
                    && e.value != TYPE_LONG
                ) {
                    " DEFAULT (${e.value})"
                } else {
                    ""
                }
                execSQL("ALTER TABLE $tableName ADD COLUMN ${e.key} $type$default")
            }
        }
    }

    /**
     * A failed insert, e.g. a constraint violation, is caught and only the success row id is
     * logged, so callers cannot tell whether a row was written.
     */
    protected fun insert(obj: ObjectMap<*>) {
        val resolver = generateContentValues(obj)

        log("insert $tableName, $resolver")
        try {
            val result = getDB().insertOrThrow(tableName, null, resolver)
            log("insert result $result")
        } catch (ignore: SQLException) {}
    }

    /**
     * Each value is read from obj as a string and converted by its type code; null stays null. A
     * non-numeric string throws NumberFormatException, which insert and update do not catch since
     * they call this before their try.
     */
    private fun generateContentValues(obj: ObjectMap<*>): ContentValues {
        val resolver = ContentValues()
        getFields().forEach {
            if (it.value == TYPE_TEXT) {
                resolver.put(it.key, obj[it.key])
            } else if (it.value == TYPE_LONG) {
                resolver.put(it.key, obj[it.key]?.toLong())
            } else {
                resolver.put(it.key, obj[it.key]?.toInt())
            }
        }
        return resolver
    }

    /**
     * A query error also returns null here, so it reads as "not found".
     */
    protected fun <T> exists(obj: ObjectMap<T>, conditions: List<String>? = null): Boolean {
        return queryOne(obj, conditions) != null
    }

    /**
     * With no conditions the selection is null and every row is deleted; with conditions obj must
     * be non-null. Any exception yields 0.
     */
    protected fun delete(obj: ObjectMap<*>? = null, conditions: List<String>? = null): Int {
        var selection: StringBuilder? = null
        val selectionArgs = ArrayList<String?>()
        if (!Toolkit.isEmpty(conditions)) {
            selection = StringBuilder()
            generateConditions(selection, selectionArgs, obj!!, conditions)
        }

        log("delete:${obj?.javaClass?.simpleName},$selection,$selectionArgs")
        try {
            val result = getDB().delete(tableName, selection?.toString(), selectionArgs.toTypedArray())
            log("delete result: $result")
            return result
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Writes every field of obj, condition columns included, to the matching rows; with no
     * conditions every row in the table is updated.
     */
    protected fun update(obj: ObjectMap<*>, conditions: List<String>? = null): Int {
        val resolver = generateContentValues(obj)

        var selection: StringBuilder? = null
        val selectionArgs = ArrayList<String?>()
        if (!Toolkit.isEmpty(conditions)) {
            selection = StringBuilder()
            generateConditions(selection, selectionArgs, obj, conditions)
        }

        log("update:${obj.javaClass.simpleName},$selection,$selectionArgs")
        var result = 0
        try {
            result = getDB().update(tableName, resolver, selection?.toString(), selectionArgs.toTypedArray())
            log("update result: $result")
        } catch (e: Exception) { }
        return result
    }

    /**
     * Joins columns as equality tests with values from obj, e.g. ["uid","bookId"] gives "uid=? and
     * bookId=?" with obj["uid"] and obj["bookId"] as arguments. Column names go in unquoted.
     */
    private fun generateConditions(selection: StringBuilder, selectionArgs: ArrayList<String?>, obj: ObjectMap<*>, conditions: List<String>? = null) {
        conditions!!.forEachIndexed { index, c ->
            if (index != 0) {
                selection.append(" and ")
            }
            selection.append("$c=?")
            selectionArgs.add(obj[c])
        }
    }

    /**
     * Limit "1" keeps at most one row.
     */
    protected fun <T> queryOne(obj: ObjectMap<T>, conditions: List<String>? = null): T? {
        val result = query(obj, conditions, null, null, null, "1")
        return if (!Toolkit.isEmpty(result)) {
            result!![0]
        } else { null }
    }

    /**
     * Runs a DISTINCT query. null means an error, an empty list means no rows. A column missing
     * from the cursor gives index -1, whose read throws, so the whole call returns null.
     */
    protected fun <T> query(obj: ObjectMap<T>, conditions: List<String>? = null, groupBy: String? = null, having: String? = null, orderBy: String? = null, limit: String? = null): List<T>? {
        var selection: StringBuilder? = null
        val selectionArgs = ArrayList<String?>()
        if (!Toolkit.isEmpty(conditions)) {
            selection = StringBuilder()
            generateConditions(selection, selectionArgs, obj, conditions)
        }

        log("query:${obj.javaClass.simpleName},$selection,$selectionArgs,$groupBy,$having,$orderBy,$limit")
        var cursor: Cursor? = null
        try {
            cursor = getDB().query(true, tableName, null, selection?.toString(), selectionArgs.toTypedArray(), groupBy, having, orderBy, limit)

            if (null == cursor) {
                log("query result: null")
                return null
            }
            val result = ArrayList<T>()
            while (cursor.moveToNext()) {
                // A fresh entity per row keeps rows already added to result from being overwritten
                // through the reused obj.
                obj.entity = obj.generate()
                getFields().forEach { e ->
                    if (e.value == TYPE_TEXT) {
                        // NULL text is stored as an empty string.
                        obj[e.key] = cursor!!.getString(cursor!!.getColumnIndex(e.key)) ?: ""
                    } else if (e.value == TYPE_LONG) {
                        obj[e.key] = cursor!!.getLong(cursor!!.getColumnIndex(e.key))
                    } else {
                        obj[e.key] = cursor!!.getInt(cursor!!.getColumnIndex(e.key))
                    }
                }
                // A null entity throws here, which the catch turns into a null result.
                result.add(obj.entity ?: throw NullPointerException())
            }
            log("query result: $result, ${result.size}")
            return result
        } catch (e: Exception) {
            return null
        } finally {
            cursor?.close()
        }
    }

    private fun exists(db: SQLiteDatabase): Boolean {
        var sql = "select count(*) from ReadToolDB.db "
        sql += "where type = 'table' and name = '"
        sql += "$tableName'"
        var c: Cursor? = null
        try {
            c = db.rawQuery(sql, null)
            return c.moveToNext() && c.getInt(0) > 0
        } catch (e: Exception) {
            return false
        } finally {
            c?.close()
        }
    }

    /**
     * SQLException is swallowed, so callers never learn a statement failed.
     */
    protected fun execSQL(sql: String) {
        try {
            getDB().execSQL(sql)
        } catch (ignore: SQLException) {}
    }

    companion object {
        /**
         * Held in the companion, so one connection is shared by every BaseDao subclass.
         */
        protected var db: SQLiteDatabase? = null
    }

    /**
     * When nothing has been set yet the connection comes from RTDatabaseManager; if that is also
     * null this throws NullPointerException.
     */
    protected fun getDB(): SQLiteDatabase {
        if (Companion.db == null) {
            db = RTDatabaseManager.getInstance().db
        }
        return db ?: throw NullPointerException()
    }

    // No real lookup is done: every column is treated as already existing.
    private fun checkColumnExists(db: SQLiteDatabase?, tableName: String,
                                  columnName: String): Boolean {
        var ret = true
        return ret
    }
}
