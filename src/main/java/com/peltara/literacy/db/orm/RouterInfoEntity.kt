/*
 * Holds one route as plain values: the path, the page class name, and interceptor names and
 * options as JSON text. The two temporary lists are transient, so Java serialization leaves them
 * out.
 */
package com.peltara.literacy.db.orm

import java.io.Serializable

/**
 * A route of RouterMap: the page class to open and its interceptors, whose names and options are
 * kept as JSON lists ([tempInterceptors]/[tempOptions] while the route is being built).
 */
class RouterInfoEntity : Serializable {
    var path: String = ""
    var className: String = ""
    var interceptors: String? = null
    var options: String? = null

    @Transient
    var tempInterceptors: ArrayList<String>? = null

    @Transient
    var tempOptions: ArrayList<String>? = null
}
