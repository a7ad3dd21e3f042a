/*
 * Holds a tree of filters, read from a JSON config, that decides whether an event passes, given a
 * path of extra strings. Each node matches one level of that path: filter walks down through the
 * children by depth, and recursive builds the tree from nested JSON objects. A value of 1 under
 * "all" accepts everything below that node.
 */
package com.peltara.literacy.executor.analyze

import org.json.JSONObject

class AnalyzeFilter {
    var all = false
    var extra: String = ""
    var subFilters: java.util.ArrayList<AnalyzeFilter> ? = null

    fun filter(extras:Array<out String>, depth:Int = 0) :Boolean {
        // A node passes the event if it has all set, has no children, or the path has run out at
        // this depth; for example, extras ["a"] that reach depth 1 pass.
        if (all || subFilters == null || extras.size <= depth) {
            // 没有过滤器
            return true
        }
        subFilters?.forEach {
            if (it.extra == extras[depth]) {
                // The first child whose extra equals the current path element decides the result;
                // if no child matches, the event is rejected.
                return it.filter(extras, depth + 1)
            }
        }
        return false
    }

    fun addSubFilter(subFilter: AnalyzeFilter?) {
        if (subFilter == null) { return }
        if (subFilters == null) {
            subFilters = java.util.ArrayList()
        }
        subFilters?.add(subFilter)
    }


    companion object {
        fun recursive(j: JSONObject?, extra:String) : AnalyzeFilter? {
            j?.apply {
                val f = AnalyzeFilter()
                f.extra = extra
                if (optInt("all") == 1) {
                    f.all = true
                } else {
                    // Every other key that holds a JSON object becomes a child named after that
                    // key; values that are not objects are skipped.
                    val it: MutableIterator<*> = keys()
                    while (it.hasNext()) {
                        val key = it.next() as String
                        if (key == "all") {
                            continue
                        }
                        optJSONObject(key)?.apply {
                            f.addSubFilter(recursive(this, key))
                        }
                    }
                }
                return f
            }
            // Null JSON yields no filter, and addSubFilter ignores the null.
            return null
        }
    }
}
