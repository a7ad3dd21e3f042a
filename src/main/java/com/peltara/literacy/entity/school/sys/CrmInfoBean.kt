package com.peltara.literacy.entity.school.sys

import java.io.Serializable

/**
 * @description 当前课程是否有老师信息
 */
class CrmInfoBean :Serializable{

    //是否有老师
    var hasTeacher = false

}
