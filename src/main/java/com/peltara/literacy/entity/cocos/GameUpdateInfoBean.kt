/*
 * Pairs a game's version data with its video data; either may be null.
 */
package com.peltara.literacy.entity.cocos

import java.io.Serializable

/**
 * 游戏热更新信息
 */
class GameUpdateInfoBean : Serializable {
    var version_info: GameVersionBean? = null
    var video_info: GameVideoBean? = null
}
