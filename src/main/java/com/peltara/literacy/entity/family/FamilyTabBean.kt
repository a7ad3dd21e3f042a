/*
 * Holds one tab's type, title and course groups, with two helpers that turn a tab list into a map
 * keyed by tab index. Both helpers walk the tabs in order. Each ordinary tab stores its own entry.
 * A tab typed "recommend" stores nothing itself but sets a flag, so only tabs after it feed its
 * merged entry of first and second groups. The caller owns the map, and entries at the same index
 * are overwritten.
 */
package com.peltara.literacy.entity.family

import java.io.Serializable

/**
 * Describe: 首页课程、更多课程 列表请求接口Bean
 */
class FamilyTabBean  : Serializable {
    var type = ""
    var title = ""
    var data: ArrayList<FamilyTabItemBean>? = null

    companion object{
        // 获取首页课程列表
        fun getHomeCourseList(listTab: List<FamilyTabBean>?, map: HashMap<Int, ArrayList<FamilyCourseBean>>): Int {
            if (null == listTab || listTab.isEmpty()) {
                return -1
            }
            var listRecommendMerge = ArrayList<FamilyCourseBean>()
            var listFirstRecommendMerge = ArrayList<FamilyCourseBean>()
            var listSecondRecommendMerge = ArrayList<FamilyCourseBean>()
            var haveRecommendTab = false
            var firstItemType = false
            var secondItemType = false
            var recommendTabPosition = -1
            for (i in listTab.indices) {
                val item = listTab[i]
                if (item.type == "recommend") {
                    // 记录tab类型为家庭推荐的项
                    recommendTabPosition = i
                    haveRecommendTab = true
                    continue
                } else {
                    val listMerge = ArrayList<FamilyCourseBean>()
                    item.data?.forEachIndexed { index1, itemData ->
                        itemData.courses?.forEachIndexed { index2, itemCourse ->
                            itemCourse.typeTitle = itemData.title
                            // The flag marks the first course of each group: a group [a, b] gives
                            // a true and b false.
                            itemCourse.normalTypeFirst = index2 == 0
                            listMerge.add(itemCourse)
                            // 记录家庭推荐tab中前两个分类的课程及各自的第一项
                            if (haveRecommendTab) {
                                // The first/second flags span all tabs, so only one course per
                                // merged group is marked first. For example, with groups [a, b]
                                // then [c] in later tabs, only a is true. Courses in tabs before
                                // the recommend tab are left unmarked.
                                if (index1 == 0) {
                                    if (!firstItemType) {
                                        itemCourse.recommendTypeFirst = true
                                        firstItemType = true
                                    } else {
                                        itemCourse.recommendTypeFirst = false
                                    }
                                    listFirstRecommendMerge.add(itemCourse)
                                } else if (index1 == 1) {
                                    if (!secondItemType) {
                                        itemCourse.recommendTypeFirst = true
                                        secondItemType = true
                                    } else {
                                        itemCourse.recommendTypeFirst = false
                                    }
                                    listSecondRecommendMerge.add(itemCourse)
                                }
                            }
                        }
                    }

                    map[i] = listMerge
                }
            }
            // The recommend entry lists every first-group course, then every second-group course.
            if (haveRecommendTab) {
                listRecommendMerge.addAll(listFirstRecommendMerge)
                listRecommendMerge.addAll(listSecondRecommendMerge)
                map[recommendTabPosition] = listRecommendMerge
            }
            return recommendTabPosition
        }

        // 获取更多课程列表
        fun getMoreCourseList(listTab: List<FamilyTabBean>?, map: HashMap<Int, ArrayList<FamilyTabItemBean>>) {
            if (null == listTab || listTab.isEmpty()) {
                return
            }
            var listRecommendMerge = ArrayList<FamilyTabItemBean>()
            var listFirstRecommendMerge = ArrayList<FamilyTabItemBean>()
            var listSecondRecommendMerge = ArrayList<FamilyTabItemBean>()
            var haveRecommendTab = false
            var recommendTabPosition = -1
            for (i in listTab.indices) {
                val item = listTab[i]
                if (item.type == "recommend") {
                    // 记录tab类型为家庭推荐的项
                    recommendTabPosition = i
                    haveRecommendTab = true
                    continue
                } else {
                    val listData = item.data
                    if (item.data.isNullOrEmpty()) {
                        continue
                    }
                    // Walking backward lets removeAt run without shifting unvisited items:
                    // [A(empty), B, C(empty)] removes index 2, then 0, and leaves [B].
                    for (j in listData!!.size - 1 downTo 0) {
                        val it = listData.get(j)
                        if (it.courses.isNullOrEmpty()) {
                            listData.removeAt(j)
                        }
                    }
                    map[i] = listData

                    // 记录家庭推荐Tab中2个类型为推荐
                    if (haveRecommendTab) {
                        if (listData.size >= 1) {
                            if (!listData[0].courses.isNullOrEmpty()) {
                                // 记录首个家庭推荐项
                                if (listFirstRecommendMerge.size == 0) {
                                    // Copying into a new list means later addAll calls grow only
                                    // the merged group, not this tab's own course list. The title
                                    // comes from the first contributing tab.
                                    val itemData = FamilyTabItemBean()
                                    itemData.title = listData[0].title
                                    val itemCourses = ArrayList<FamilyCourseBean>()
                                    itemCourses.addAll(listData[0].courses!!)
                                    itemData.courses = itemCourses
                                    listFirstRecommendMerge.add(itemData)
                                } else {
                                    listFirstRecommendMerge[0].courses?.addAll(listData[0].courses!!)
                                }
                            }
                        }

                        // A tab with one group adds only to the first merged group.
                        if (listData.size < 2) {
                            continue
                        }
                        if (!listData[1].courses.isNullOrEmpty()) {
                            // 记录第二个家庭推荐项
                            if (listSecondRecommendMerge.size == 0) {
                                val itemData = FamilyTabItemBean()
                                itemData.title = listData[1].title
                                val itemCourses = ArrayList<FamilyCourseBean>()
                                itemCourses.addAll(listData[1].courses!!)
                                itemData.courses = itemCourses
                                listSecondRecommendMerge.add(itemData)
                            } else {
                                listSecondRecommendMerge.get(0).courses?.addAll(listData[1].courses!!)
                            }
                        }
                    }
                }
            }
            // The recommend entry holds at most two groups: the merged first, then the merged
            // second.
            if (haveRecommendTab) {
                listRecommendMerge.addAll(listFirstRecommendMerge)
                listRecommendMerge.addAll(listSecondRecommendMerge)
                map[recommendTabPosition] = listRecommendMerge
            }
        }

    }

    /**
     * One titled group of courses inside a tab.
     */
    class FamilyTabItemBean  : Serializable {
        var title: String = ""
        var courses: ArrayList<FamilyCourseBean>? = null
    }

}
