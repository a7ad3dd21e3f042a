/*
 * Groups multimedia content items under one id, with children starting as an empty immutable list.
 */
package com.peltara.literacy.entity.school.eng

import java.util.Collections

class EngMultiMediaBean {
    var id = 0
    var children: List<EngMulitiMediaContentBean> = Collections.emptyList()
}
