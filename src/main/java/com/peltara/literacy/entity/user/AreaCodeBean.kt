/*
 * Serializable phone area code entry, with a flag for letter header rows; the id getter returns
 * "1" whenever the stored id is empty.
 */
package com.peltara.literacy.entity.user

import java.io.Serializable

/**
 * 手机区号
 */
class AreaCodeBean : Serializable {
    /**
     * 是否是头部titie
     */
    var isLetterFirst = false
    var area_code_id = ""
        get() = if (field.isEmpty()) "1" else field
    var area_code = "+86"
    var area_name = ""
    var area_name_spell = ""
    var area_name_first_letter = ""
}
