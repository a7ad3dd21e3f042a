package com.peltara.literacy.entity.school.sys

/**
 * Serializable, like SysContentBean, which holds it through continuePic.
 */
class SysContinuePic : java.io.Serializable {
    var topicContinuePic = "" // 按照单元分类的主题图, 已开始了学习,应该使用的继续探索的主题图
    var unitContinuePic = ""  // 所有单元的大图
}
