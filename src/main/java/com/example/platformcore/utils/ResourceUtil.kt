/*
 * Resolves string, colour, dimension and drawable resources through the application context held
 * in BaseApp. Every method dereferences it with !!, so a call made before it is set throws
 * NullPointerException.
 */
package com.example.platformcore.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.example.platformcore.app.BaseApp

/**
 * Reads resources through the application context (BaseApp.sContext must be set).
 */
object ResourceUtil {

    @JvmStatic
    fun getString(@StringRes resId: Int): String = BaseApp.sContext!!.getString(resId)

    /**
     * ContextCompat picks the colour lookup that suits the running API level.
     */
    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(BaseApp.sContext!!, resId)

    /**
     * The dimension in whole pixels, rounded as getDimensionPixelSize does.
     */
    @JvmStatic
    fun getPixel(@DimenRes resId: Int): Int = BaseApp.sContext!!.resources.getDimensionPixelSize(resId)

    /**
     * The dimension in pixels, unrounded.
     */
    @JvmStatic
    fun getDimen(@DimenRes resId: Int): Float = BaseApp.sContext!!.resources.getDimension(resId)

    /**
     * A text size in pixels, unrounded.
     */
    @JvmStatic
    fun getSize(@DimenRes resId: Int): Float = getDimen(resId)

    /**
     * Decodes a new bitmap on every call, scaled for the screen density; the caller owns it.
     */
    @JvmStatic
    fun getBitmap(@DrawableRes resId: Int): Bitmap = BitmapFactory.decodeResource(BaseApp.sContext!!.resources, resId)
}
