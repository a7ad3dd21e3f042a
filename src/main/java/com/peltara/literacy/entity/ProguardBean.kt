package com.peltara.literacy.entity

import java.io.Serializable

/**
 * bean 混淆接口
 */
interface ProguardBean : Serializable {

}
