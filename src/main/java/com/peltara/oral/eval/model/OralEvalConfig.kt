package com.peltara.oral.eval.model

//测评配置
class OralEvalConfig {
    /**
     * Passed straight through as the engine service type.
     */
    var mode = "" //服务类型
    var isChinese = false
    var content = "" //评测文本
    var dir = "" //存储目录
    var fileName = "" //文件名
    /**
     * Also forwarded to the engine; the two delays below only matter when this is on.
     */
    var isVadEnable = false //是否开启打静音检测
    var vadBeforeMs = 0 //前方静音延迟时间
    var vadAfterMs = 0 //后方静音延迟时间

    //在联网状态下使用，用户是否选择在服务器连接失败时交给离线SDK存储音频并用离线引擎评测
    var mixWithOffline = false
}
