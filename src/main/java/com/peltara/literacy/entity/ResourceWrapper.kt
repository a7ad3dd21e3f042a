/*
 * Wraps any bean and derives id, title, description, picture and play-count text for list display
 * by checking its runtime type; unknown beans get zero or empty values, and the remaining getters
 * return fixed values.
 */
package com.peltara.literacy.entity

import androidx.annotation.DrawableRes
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R
import com.peltara.literacy.entity.common.MarkerBean
import com.peltara.literacy.entity.family.FamilyBannerBean
import com.peltara.literacy.entity.school.SuperiorCourseBean

/**
 * 适配不同类型的内容，抽象出共同属性，使其在UI层面次统一起来
 */
class ResourceWrapper(val bean: Any) {

    /**
     * Only SuperiorCourseBean and FamilyBannerBean give a real id; other beans give 0.
     */
    fun getId(): Int {
        return when (bean) {
            is SuperiorCourseBean -> bean.id
            is FamilyBannerBean->bean.id
            else -> 0
        }
    }

    fun getTitle(): String {
        return when (bean) {
            is SuperiorCourseBean -> bean.title
            is FamilyBannerBean->bean.title
            else -> ""
        }
    }


    /**
     * FamilyBannerBean gets an empty description too.
     */
    fun getDesc(): String {
        return if (bean is SuperiorCourseBean) {
            bean.sub_title
        } else {
            ""
        }
    }

    fun getPic(): String {
        return when (bean) {
            is SuperiorCourseBean -> bean.pic_url
            is FamilyBannerBean->bean.pic_url
            else -> ""
        }
    }



    /**
     * 格式化播放量
     */
    fun getFormatPlayCount(): String {
        // A GoodsBean shows no count; beans that are neither goods nor course get formatCount(0)
        // without a suffix.
        if (bean is GoodsBean) {
            return ""
        } else if (bean is SuperiorCourseBean) {
            // A missing launch counts as zero sales before formatting; the text then gains a
            // participants suffix.
            return MathUtil.formatCount(bean.launch?.sale_count_total ?: 0) + "人参加"
        } else {
            return MathUtil.formatCount(0)
        }
    }

    fun getFormatAudioCount(): String {
        return "0首"
    }

    fun getMarker(): MarkerBean? {
        return null
    }


    @DrawableRes
    fun getIconRes(): Int {
        return R.drawable.ic_family_count
    }


    fun isLessonLocked(): Boolean{
        return false
    }


    /**
     * 右上角是否需要显示“免费“icon
     */
    fun isShowFreeIcon(): Boolean {
        return false
    }

}
