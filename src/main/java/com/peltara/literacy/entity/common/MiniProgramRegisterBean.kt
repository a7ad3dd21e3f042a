/*
 * Serializable parameters for opening a mini program: its origin id, page path and optional extra
 * data.
 */
package com.peltara.literacy.entity.common

import java.io.Serializable

/**
 * @description: 唤起小程序
 */
class MiniProgramRegisterBean : Serializable {

    /**
     * 小程序原始id
     */
    var origin_id: String = ""

    var path: String = ""

    /**
     * isv中转数据(非必要字段，用于传递自定义的个性化数据)
     */
    var extraData: String = ""
}
