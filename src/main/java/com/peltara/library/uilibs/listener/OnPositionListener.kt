/*
 * Declares one callback that receives an integer x and y pair.
 */
package com.peltara.library.uilibs.listener

/**
 * 位置监听
 */
interface OnPositionListener{
    fun onPosition(x: Int, y: Int)
}
