package com.peltara.library.uilibs.widget.editText

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.peltara.library.uilibs.R

/**
 * DESC : 可指定字体的EditText
 *
 */
open class IvyFontEditText : AppCompatEditText {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?)
            : this(context, attrs, androidx.appcompat.R.attr.editTextStyle)

    @SuppressLint("Recycle")
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // The typed array is recycled right after reading, so the annotation only silences the
        // lint warning. The one-argument constructor never reaches this code, so it
        // applies no custom font.
        val a = context?.obtainStyledAttributes(attrs,
            R.styleable.IvyFontEditText,
            defStyleAttr,
            0)
        // The index comes from the IvyCustomFontTextView styleable while the array was obtained
        // with IvyFontEditText, so the two must list the font attribute at the same position.
        val fontFile = a?.getString(R.styleable.IvyCustomFontTextView_ivy_font_family)
        a?.recycle()
        if (context != null && !fontFile.isNullOrEmpty()) {
            try {
                val tf = Typeface.createFromAsset(context.assets, fontFile)
                typeface = tf
            } catch (e: Exception) {
                // font asset could not be loaded, keep the default typeface
            }
        }
    }
}
