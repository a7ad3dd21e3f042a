/*
 * Creates typefaces from app assets by asset path and keeps the five most recently used in a
 * shared cache keyed by that path.
 */
package com.peltara.library.uilibs.widget.textview

import android.content.Context
import android.graphics.Typeface
import android.util.LruCache

class FontUtil {

    companion object {

        private val sDynamicTypefaceCache = LruCache<String, Typeface>(5)

        fun getTypeface(context: Context, fontName: String): Typeface? {
            var typeface = sDynamicTypefaceCache.get(fontName)
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.assets, fontName)
                    sDynamicTypefaceCache.put(fontName, typeface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return typeface
        }

    }

}
