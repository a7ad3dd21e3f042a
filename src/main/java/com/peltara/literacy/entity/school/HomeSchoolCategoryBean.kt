/*
 * Models one selectable category with its id, parent id, level and title, plus a mutable isChose
 * flag for selection. The companion helpers work over a list of these: one clears every flag, one
 * reports whether any flag is set, and one joins the ids of the set items. A null list is treated
 * as empty by all three.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

class HomeSchoolCategoryBean : Serializable {
    /**
     * id : 2
     * parent_id : 1
     * title : 老师
     * category : default
     * level : 2
     */

    var id: Int = 0
    var parent_id: Int = 0
    var level: Int = 0

    var isChose: Boolean = false
    var title = ""
    var category = ""


    companion object {
        fun resetSelected(list: List<HomeSchoolCategoryBean>?) {
            if (list != null) {
                for (bean in list) {
                    bean.isChose = false
                }
            }
        }

        /**
         * Stops at the first chosen item found.
         */
        fun isSelected(list: List<HomeSchoolCategoryBean>?): Boolean {
            if (list != null) {
                for (bean in list) {
                    if (bean.isChose) {
                        return true
                    }
                }
            }
            return false
        }

        fun getSelectedIds(list: List<HomeSchoolCategoryBean>?): String {
            val buffer = StringBuffer()
            if (list != null) {
                for (bean in list) {
                    if (bean.isChose) {
                        buffer.append(bean.id).append(",")
                    }
                }
            }
            // Trims the trailing separator; with ids 3 and 7 chosen the buffer holds "3,7," and
            // the method returns "3,7", while with none chosen it returns an empty string.
            return if (buffer.length == 0) buffer.toString() else buffer.substring(0, buffer.length - 1)
        }
    }
}
