/*
 * Player event with an integer type from the companion constants and an int value, defaulting to
 * progress and 0.
 */
package com.peltara.literacy.weex.entity

import com.example.platformcore.Toolkit

class WeexPlayerEvent() {

    companion object{
        const val TYPE_PLAYING = 0
        const val TYPE_LENGTH = 1
        const val TYPE_PROGRESS = 2
        const val TYPE_FINISH = 3
    }

    var type:Int = TYPE_PROGRESS
    var value:Int = 0


    /**
     * Logs type and value before assigning them; the no-arg constructor logs nothing.
     */
    constructor(type:Int,value:Int=0) : this() {
        Toolkit.log("WeexPlayerEvent","type:$type, value:$value")
        this.type = type
        this.value = value
    }
}
