package com.peltara.literacy.entity.cocos

import java.io.Serializable

/**
 * 游戏版本信息
 */
class GameVersionBean: Serializable {
    //游戏包地址
    var packageUrl = ""
    //用于指向project.manifest的地址
    var remoteManifestUrl = ""
    //用于指向version.manifest的地址
    var remoteVersionUrl = ""
    //远端项目版本号
    var gameVersion = ""
    //是否需要热更
    var needHotUpdate: Boolean = true
    //版本号
    var version = ""
}
