/*
 * Parcelable profile of eight strings covering the baby and the member. writeToParcel writes them
 * in a fixed order. The Parcel constructor, reached through CREATOR.createFromParcel, reads them
 * back in that same order.
 */
package com.peltara.literacy.entity.user

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户信息
 */
class PerInfoBean() : Parcelable {
    var baby_nick = ""
    var baby_birthday = ""
    var phone_no = ""
    var baby_sex = ""
    var avatar_url = ""
    var member_nick = ""
    var member_sex = ""
    var member_identity = ""

    /**
     * Reads strings in exactly the order writeToParcel writes them, so a reorder in one place puts
     * values into the wrong fields. Each !! throws if the parcel holds a null string.
     */
    constructor(parcel: Parcel) : this() {
        baby_nick = parcel.readString()!!
        baby_birthday = parcel.readString()!!
        phone_no = parcel.readString()!!
        baby_sex = parcel.readString()!!
        avatar_url = parcel.readString()!!
        member_nick = parcel.readString()!!
        member_sex = parcel.readString()!!
        member_identity = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baby_nick)
        parcel.writeString(baby_birthday)
        parcel.writeString(phone_no)
        parcel.writeString(baby_sex)
        parcel.writeString(avatar_url)
        parcel.writeString(member_nick)
        parcel.writeString(member_sex)
        parcel.writeString(member_identity)
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0
    }

    /**
     * Android looks up the Parcelable creator under the name CREATOR. newArray returns an all-null
     * array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<PerInfoBean> {
        override fun createFromParcel(parcel: Parcel): PerInfoBean {
            return PerInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<PerInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
