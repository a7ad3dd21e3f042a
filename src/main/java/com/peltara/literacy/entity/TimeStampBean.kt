/*
 * Holds a timestamp kept as a string, empty by default.
 */
package com.peltara.literacy.entity

/**
 * 时间戳
 */
class TimeStampBean {
    var timestamp = ""
}
