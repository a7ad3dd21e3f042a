/*
 * Compares lists ignoring order; setTags uses it to skip unchanged tag sets.
 */
package com.peltara.umeng.util.push

fun <T> List<T>.equalsListRegardlessOrder(other: List<T>?): Boolean {
    if (this.size != (other?.size ?: 0))
        return false

    for (e in this) {
        if (!other!!.contains(e))
            return false
    }

    return true
}
