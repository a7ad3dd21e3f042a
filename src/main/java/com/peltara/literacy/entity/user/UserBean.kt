/*
 * Holds a user profile read by Gson: the parent's identity, contact and nickname fields, the
 * baby's name, sex, birthday and age, and a list of tags. SerializedName alternates let one class
 * read payloads that name the id mem_id or the nickname user_nick or user_name. The getters turn
 * the identity_type and baby_sex codes into localized strings through ResourceUtil. copy gives a
 * shallow clone.
 */
package com.peltara.literacy.entity.user

import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.json.deserializer.FormatDayDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.peltara.literacy.R
import com.peltara.literacy.entity.school.TagInfoBean

import java.io.Serializable

class UserBean : Serializable, Cloneable {
    companion object {
        const val serialVersionUID = -3905657540307106842L
    }

    /**
     * Gson fills this from either an id key or a mem_id key.
     */
    @SerializedName(value = "id", alternate = ["mem_id"])
    var id: Int = 0
    var identity_type: Int = 0
    var is_black_user = false
    var mobile_prefix_id: Int = 0
    var mem_uuid: String = ""
    var avatar_url: String = ""
    var user_telephone: String = ""
    var user_sex: String = ""

    @SerializedName(value = "member_nick", alternate = ["user_nick", "user_name"])
    var member_nick: String = ""
    var baby_nick: String = ""

    @Deprecated("")
    var baby_name: String = ""
    var baby_sex: String = ""

    var baby_avatar_url: String = ""

    /**
     * Gson passes the birthday through FormatDayDeserializer when it parses this field.
     */
    @JsonAdapter(FormatDayDeserializer::class)
    var baby_birthday: String = ""

    var baby_age: String = ""

    @Deprecated("")
    var baby_age_no: String = ""

    var tags: List<TagInfoBean> = arrayListOf()

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    @Throws(CloneNotSupportedException::class)
    fun copy(): UserBean {
        // Object.clone copies field by field, so the copy shares the same tags list with the
        // original.
        return clone() as UserBean
    }

    override fun toString(): String {
        return "User, id:$id, uuid:$mem_uuid, nick:$member_nick, phone:$user_telephone"
    }

    /** 是爸爸还是妈妈 */
    fun getBabaOrMama(): String {
        // 1 gives the father label, 2 the mother label, and any other value, including the default
        // 0, gives an empty string.
        return when (identity_type) {
            1 -> {
                ResourceUtil.getString(R.string.identity_father)
            }
            2 -> {
                ResourceUtil.getString(R.string.identity_mom)
            }
            else -> {
                ""
            }
        }
    }

    /** 性别 */
    fun getBabyGender(): String {
        // 反序列化后可能为 null
        val sex = baby_sex ?: return ""
        // "01" is male and "02" is female. Any other code, including the default empty string,
        // falls through to the fetus label.
        return when (sex) {
            "01" -> ResourceUtil.getString(R.string.baby_sex_male)
            "02" -> ResourceUtil.getString(R.string.baby_sex_female)
            else -> ResourceUtil.getString(R.string.baby_sex_fetus)
        }
    }

    /** 宝宝名字 */
    fun getBabyName(): String {
        // Gson can write null into this non-null field, so the elvis makes sure callers get an
        // empty string instead.
        return baby_name ?: ""
    }
}
