/*
 * Serializable pair of a bought flag and an integer launch id.
 */
package com.peltara.literacy.entity.school.eng

import java.io.Serializable

class EngBoughtInfoBean : Serializable {
    var hasBought = false
    var launchId = 0
}
