/*
 * Groups the check-in page data: activity info, make-up info, share data and the user's task; each
 * part may be null.
 */
package com.peltara.literacy.entity.school

import com.peltara.umeng.entity.share.ShareDataBean
import java.io.Serializable

/**
 * 打卡页数据 Bean
 */
class PunchActivityBean : Serializable {

    var activity: PunchActivityInfoBean? = null
    var makeUpInfo: PunchInfoBean? = null
    var shareInfo: ShareDataBean? = null

    var userTask: PunchUserTaskBean? = null
}
