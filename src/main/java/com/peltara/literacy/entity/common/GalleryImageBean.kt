/*
 * Gallery image whose equality depends only on path and whose sorting puts later selections first.
 */
package com.peltara.literacy.entity.common

class GalleryImageBean : Comparable<GalleryImageBean> {
    /**
     * 图片路径
     */
    var path = ""
    /**
     * 图片是否已经选中
     */
    var isSelected = false
    /**
     * 选中时间点，越大越靠前显示
     */
    var selectedTime = 0L

    /**
     * Compares other against this, so a larger selectedTime sorts earlier, and 5 comes before 2.
     */
    override fun compareTo(other: GalleryImageBean): Int {
        return other.selectedTime.compareTo(this.selectedTime)
    }

    override fun equals(other: Any?): Boolean {
        return other is GalleryImageBean && this.path == other.path
    }
}
