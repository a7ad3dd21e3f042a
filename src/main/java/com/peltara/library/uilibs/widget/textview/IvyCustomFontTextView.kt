/*
 * A TextView whose typeface can be set from the ivy_font_family XML attribute, loaded through
 * FontUtil's cache during construction, or later from an asset path, a File or a file path. Each
 * later setter creates a new Typeface without the cache and leaves the current one unchanged when
 * the file is missing or loading fails.
 */
package com.peltara.library.uilibs.widget.textview

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.peltara.library.uilibs.R
import java.io.File

open class IvyCustomFontTextView : AppCompatTextView {

    constructor(context: Context?) : this(context, null)

    /**
     * The theme's textViewStyle is passed on as defStyleAttr to obtainStyledAttributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.IvyCustomFontTextView, defStyleAttr, 0)
        val fontFamily = typedArray?.getString(R.styleable.IvyCustomFontTextView_ivy_font_family)
        typedArray?.recycle()
        context?.let {
            // A missing or empty attribute, or a font that fails to load, keeps the inherited
            // typeface.
            if (!fontFamily.isNullOrEmpty()) {
                FontUtil.getTypeface(it, fontFamily)?.let { typeface ->
                    setTypeface(typeface)
                }
            }
        }
    }

    /**
     * The path is resolved inside the app's assets; errors are printed, not rethrown.
     */
    open fun createTypefaceFromAssets(assetsManager: AssetManager, path: String) {
        try {
            val typeface = Typeface.createFromAsset(assetsManager, path)
            setTypeface(typeface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun createTypefaceFromFile(file: File) {
        // A missing file is ignored silently; only load errors are printed.
        if (file.exists()) {
            try {
                val typeface = Typeface.createFromFile(file)
                setTypeface(typeface)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    open fun createTypeFaceByFilePath(path: String) {
        if (File(path).exists()) {
            try {
                val typeface = Typeface.createFromFile(path)
                setTypeface(typeface)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
