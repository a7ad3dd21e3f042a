/*
 * Holds a single unit count, which is zero when the answer omits it.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * The number of units of a course so far.
 */
class CurrentUnitTotalBean : Serializable {
    var current_unit_total: Int = 0
}
