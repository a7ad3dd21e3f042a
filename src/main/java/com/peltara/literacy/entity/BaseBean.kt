/*
 * Base class for data-bound models that carries a response code and message. isVisible returns
 * View.GONE when StringUtils.isNull reports the string and View.VISIBLE otherwise.
 */
package com.peltara.literacy.entity

import android.view.View
import androidx.databinding.BaseObservable

import com.example.platformcore.utils.StringUtils

open class BaseBean : BaseObservable() {


    var code: String = ""
    var message: String = ""

    companion object {
        fun isVisible(str: String?): Int {
            return if (StringUtils.isNull(str)) View.GONE else View.VISIBLE
        }
    }

}
