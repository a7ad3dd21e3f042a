/*
 * Holds a remembered login account and decrypts its password on demand: pwd returns the cached
 * raw_pwd if present, otherwise decrypts encode_pwd with AESUtils.ENCRYPT_KEY and caches the
 * result in raw_pwd.
 */
package com.peltara.literacy.entity.user

import com.example.platformcore.utils.encrypt.AESUtils

import java.io.Serializable

/**
 * 记住帐号信息（帐号/密码）
 */
class UserAccountBean() : Serializable {
    var member_uuid: String = ""
    var area_code_id: String = "" //手机区号id
    var area_code: String = "deliver_area_code" //手机区号
    var phone_num: String = ""
    var encode_pwd: String = ""
    var last_login_date: Long = 0
    var raw_pwd: String = ""

    /**
     * Sets every stored field except raw_pwd, which stays blank until the first read of pwd fills
     * it.
     */
    constructor(
        member_uuid: String = "",
        area_code_id: String = "",
        area_code: String = "deliver_area_code",
        phone_num: String = "",
        encode_pwd: String = "",
        last_login_date: Long = 0
    ) : this() {
        this.member_uuid = member_uuid
        this.area_code_id = area_code_id
        this.area_code = area_code
        this.phone_num = phone_num
        this.encode_pwd = encode_pwd
        this.last_login_date = last_login_date
    }

    val pwd: String
        get() {
            if (raw_pwd.isNotBlank()) {
                return raw_pwd
            }

            if (encode_pwd.isNotBlank()) {
                // Storing the plain text here means only the first read decrypts, and later reads
                // take the early return above.
                raw_pwd = AESUtils.decrypt(AESUtils.ENCRYPT_KEY, encode_pwd)
                return raw_pwd
            }

            // Both the cache and the encrypted value are blank, so there is no password to return.
            return ""
        }
}
