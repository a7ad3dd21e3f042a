/*
 * Groups a list of units with the surrounding level fields; containsUnitBean reports whether any
 * unit in engUnitBeans has a given id.
 */
package com.peltara.literacy.entity.school.eng

class EngUnitBeanContainer {

    var package_id: Int = 0
    var pre_level_id: Int = 0
    var next_level_id: Int = 0
    var type: String = ""
    var topicType: String = ""
    var pre_level_title: String = ""
    var next_level_title: String = ""
    var engUnitBeans: List<EngUnitBean> = ArrayList()
    var adapterIndex = -1
    /**
     * Scans linearly and returns at the first match; an empty list gives false.
     */
    fun containsUnitBean(id: Int = 0): Boolean {
        for (engUnitBean in engUnitBeans) {
            if (id == engUnitBean.id) {
                return true
            }
        }
        return false
    }
}
