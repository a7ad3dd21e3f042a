package com.peltara.literacy.entity.common

import com.peltara.literacy.entity.GlobalSettingBean
import java.io.Serializable

/**
 * @description: 启动页配置
 */
class NewConfigBean : Serializable {

    /**
     * 全局设置
     */
    var global_setting: GlobalSettingBean? = null

}
