/*
 * String-typed player event whose type is one of the companion names, such as "play" or "current";
 * the no-arg form leaves type empty and value 0.
 */
package com.peltara.literacy.weex.entity

import com.example.platformcore.Toolkit

class WeexPlayerEventNew() {

    companion object{
        const val TYPE_PLAYING = "play"
        const val TYPE_PAUSE = "pause"
        const val TYPE_LENGTH = "total"
        const val TYPE_PROGRESS = "current"//进度变化
        const val TYPE_FINISH = "end"
    }

    var type:String = ""
    var value:Int = 0


    /**
     * Only this constructor logs. value defaults to 0, so WeexPlayerEventNew("pause") has value 0.
     */
    constructor(type:String,value:Int=0) : this() {
        Toolkit.log("WeexPlayerEventNew","type:$type, value:$value")
        this.type = type
        this.value = value
    }
}
