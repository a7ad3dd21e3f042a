/*
 * Carries the star count of a game result, defaulting to zero.
 */
package com.peltara.literacy.entity.school.eng

import java.io.Serializable

/****
 * 游戏结果bean
 */
class EngGameResultBean : Serializable {
    var star: Int = 0
}
