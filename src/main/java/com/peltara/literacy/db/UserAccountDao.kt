/*
 * Keeps saved login accounts in one local table, one row per phone number and area code pair.
 * UserAccountDao declares the columns and table name, and its private UserMap converts between
 * UserAccountBean fields and column values in both directions. On writes, the password goes out
 * only as an AES-encrypted string, and the member uuid comes from ClientN rather than the bean.
 * add updates an existing row or inserts a new one, and getAll returns whatever query yields, or
 * an empty list.
 */
package com.peltara.literacy.db

import com.example.platformcore.utils.encrypt.AESUtils
import com.peltara.literacy.entity.user.UserAccountBean
import com.peltara.literacy.global.ClientN

/**
 * 账号 表
 */
object UserAccountDao : BaseDao() {
    /**
     * Seven columns: last_login_date is a long and the rest are text, and the map does not change
     * with the version arguments.
     */
    override fun getFields(oldVersion: Int?, newVersion: Int): MutableMap<String, Int> {
        val map = hashMapOf<String, Int>()
        map[MEMBER_UUID] = TYPE_TEXT
        map[AREA_CODE_ID] = TYPE_TEXT
        map[AREA_CODE] = TYPE_TEXT
        map[PHONE_NUM] = TYPE_TEXT
        map[ENCODE_PWD] = TYPE_TEXT
        map[RAW_PWD] = TYPE_TEXT
        map[LAST_LOGIN_DATE] = TYPE_LONG

        return map
    }

    private val MEMBER_UUID = "member_uuid"
    private val AREA_CODE_ID = "area_code_id"
    private val AREA_CODE = "area_code"
    private val PHONE_NUM = "phone_num"
    private val ENCODE_PWD = "encode_pwd"
    private val RAW_PWD = "raw_pwd"
    private val LAST_LOGIN_DATE = "last_login_date"

    init {
        this.fromVersion = 5
        this.tableName = "table_user_account_new"
    }

    fun add(accountBean: UserAccountBean) {
        val map = UserMap()
        map.entity = accountBean
        // Phone number plus area code identify an account, so adding the same pair again updates
        // that row instead of inserting a duplicate.
        val where = listOf(PHONE_NUM,AREA_CODE)
        if (queryOne(map, where) == null) {
            //添加
            insert(map)
        } else {
            //更新
            map.entity = accountBean // queryOne filled map with the stored row
            update(map,where)
        }
    }

    fun getAll(): List<UserAccountBean> {
        val list = arrayListOf<UserAccountBean>()
        // A null result from query becomes an empty list, so callers never receive null.
        return query(UserMap()) ?: list
    }

    private class UserMap : ObjectMap<UserAccountBean> {
        var data: UserAccountBean? = null

        override fun generate(): UserAccountBean {
            return UserAccountBean()
        }

        override var entity: UserAccountBean?
            get() = data
            set(t) { this.data = t }

        override fun get(field: String): String? {
            // The uuid comes from ClientN on every write, so the bean's own member_uuid is never
            // stored.
            if (MEMBER_UUID == field) return ClientN.uuid()
            if (AREA_CODE_ID == field) return data?.area_code_id
            if (AREA_CODE == field) return data?.area_code
            if (PHONE_NUM == field) return data?.phone_num
            // The password is kept encrypted only; the plain column is emptied.
            if (ENCODE_PWD == field) return data?.let { AESUtils.encrypt(AESUtils.ENCRYPT_KEY, it.pwd) }
            if (RAW_PWD == field) return ""
            if (LAST_LOGIN_DATE == field) return data?.last_login_date.toString()
            return null
        }

        /**
         * Loaded rows fill encode_pwd and raw_pwd but never pwd, so a bean read back holds only
         * the stored password text.
         */
        override fun set(field: String, value: String) {
            if (MEMBER_UUID == field) data?.member_uuid = value
            if (AREA_CODE_ID == field) data?.area_code_id = value
            if (AREA_CODE == field) data?.area_code = value
            if (PHONE_NUM == field) data?.phone_num = value
            if (ENCODE_PWD == field) data?.encode_pwd = value
            if (RAW_PWD == field) data?.raw_pwd = value
        }

        override fun set(field: String, value: Long) {
            if (LAST_LOGIN_DATE == field) data?.last_login_date = value
        }

        override fun set(field: String, value: Int) {

        }
    }
}
