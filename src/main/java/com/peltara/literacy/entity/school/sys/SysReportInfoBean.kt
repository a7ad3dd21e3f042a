/*
 * Serializable report status holding a name and a done flag.
 */
package com.peltara.literacy.entity.school.sys

import java.io.Serializable

/**
 * 系统报告情况
 */
class SysReportInfoBean: Serializable{
    var is_report_done=0
    var report_name=""
}
