/*
 * Represents one resource slot in a family tab, with resource_type naming the field of this class
 * that holds its course data, such as superior or system. Every accessor reads through
 * getResource, which fetches that field with JavaUtil.getFieldValue, wraps it in a ResourceWrapper
 * and caches the wrapper. Once cached, later changes to resource_type or the course fields are
 * ignored, so they must be set before the first accessor call.
 */
package com.peltara.literacy.entity.family

import com.example.platformcore.utils.JavaUtil
import com.example.platformcore.utils.json.deserializer.DateFormatDeserializer
import com.google.gson.annotations.JsonAdapter
import com.peltara.literacy.R
import com.peltara.literacy.entity.ResourceWrapper
import com.peltara.literacy.entity.common.MarkerBean
import com.peltara.literacy.entity.school.SuperiorCourseBean
import com.peltara.literacy.entity.school.SystemCourseBean
import com.peltara.literacy.entity.school.sys.SysCoursePackageBean

class FamilyResourceBean {
    var resource_type: String = ""
    var superior: SuperiorCourseBean? = null
    var system: SystemCourseBean? = null
    var course_package: SysCoursePackageBean? = null
    var english: SuperiorCourseBean? = null

    @JsonAdapter(DateFormatDeserializer::class)
    var create_time: String = ""

    /**
     * 坑位在tab内的位置信息 -- 请求参数
     */
    var floorName: String = ""
    var positionL: Int = -1
    var label: String? = null//资源 lable ：目前只有孕产课有：payment.
    var categoryTitle: String = ""//资源分类标题
    var isCategory:Boolean = false //是否是分类标题坑位数据
    var isRecommend:Boolean = false //是否是水平推荐列表坑位数据,默认NO

    /**
     * Stays null while the lookup yields nothing, so a missing resource is looked up again on
     * every accessor call.
     */
    private var mWrapper: ResourceWrapper? = null

    // Wraps the field named by resource_type; cached after the first lookup
    private fun getResource(): ResourceWrapper? {
        if (this.mWrapper == null) {
            val data = JavaUtil.getFieldValue(
                FamilyResourceBean::class.java,
                this, this.resource_type
            ) ?: return null
            this.mWrapper = ResourceWrapper(data)
        }
        return this.mWrapper!!
    }

    fun id(): Int {
        return getResource()?.getId() ?: 0
    }

    fun title(): String {
        return getResource()?.getTitle() ?: ""
    }

    fun desc(): String {
        return getResource()?.getDesc() ?: ""
    }

    fun pic(): String {
        return getResource()?.getPic() ?: ""
    }

    fun count(): String {
        return getResource()?.getFormatPlayCount() ?: ""
    }

    fun audioCount(): String {
        return getResource()?.getFormatAudioCount() ?: ""
    }

    fun marker(): MarkerBean? {
        return getResource()?.getMarker()
    }

    fun icon(): Int {
        // Without a resource this falls back to the family count drawable rather than 0.
        return getResource()?.getIconRes() ?: R.drawable.ic_family_count
    }

    /**
     * Returns null, not false, when no resource is found.
     */
    fun isShowFreeIcon(): Boolean? {
        return getResource()?.isShowFreeIcon()
    }

}
