/*
 * Wraps a single Section in a SectionedRecyclerViewAdapter by adding it at construction.
 */
package com.peltara.literacy.adapter

import com.peltara.literacy.utils.sectioned.Section
import com.peltara.literacy.utils.sectioned.SectionedRecyclerViewAdapter

class SectionWrapperAdapter(section: Section) : SectionedRecyclerViewAdapter() {
    init {
        addSection(section)
    }
}
