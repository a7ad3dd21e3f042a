/*
 * Wraps a list of FamilyResourceBean items that starts empty, not null.
 */
package com.peltara.literacy.entity.school

import com.peltara.literacy.entity.family.FamilyResourceBean

class MyCourseV26Bean {
    var list = ArrayList<FamilyResourceBean>()
}
