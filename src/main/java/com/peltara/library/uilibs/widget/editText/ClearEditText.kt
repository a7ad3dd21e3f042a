/*
 * Adds a clear button to a text field: the end compound drawable is shown or hidden as focus and
 * text change, and an up touch over it empties the field. The init block reads the layout's end
 * drawable once, keeps it in clearIcon and then removes it. From then on the end slot holds the
 * icon only while it should show. onTouchEvent checks that slot, so a hidden icon never catches
 * taps.
 */
package com.peltara.library.uilibs.widget.editText

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.Utils

/**
 * EditText with a clear icon at its end (the layout's drawableRight, else R.drawable.edit_clear).
 * The icon shows while the field has focus and text; a tap on it empties the field.
 */
class ClearEditText : AppCompatEditText {

    private var clearIcon: Drawable? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val icon = compoundDrawables[2] ?: Utils.getDrawable(context, R.drawable.edit_clear)
        // setCompoundDrawables draws with the drawable's bounds as they stand, so they are set
        // here to its natural size.
        icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
        clearIcon = icon
        setClearIconVisible(false)
        // Losing focus hides the icon even when there is text; gaining focus shows it only if the
        // field is not empty.
        setOnFocusChangeListener { _, hasFocus -> setClearIconVisible(hasFocus && !text.isNullOrEmpty()) }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text set from code while unfocused leaves the icon hidden; clearing by tap while
                // focused hides it through this path.
                if (hasFocus()) setClearIconVisible(!s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setClearIconVisible(visible: Boolean) {
        val d = compoundDrawables
        // Keeps the left, top and bottom drawables and swaps only the end slot.
        setCompoundDrawables(d[0], d[1], if (visible) clearIcon else null, d[3])
    }

    /**
     * An up event over the icon's width at the end of the field clears the text.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawables[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            // The hit area is the icon's column, from where the total end padding begins to the
            // plain end padding; e.g. width 300, totalPaddingRight 60 and paddingRight 10 accept x
            // from 240 to 290.
            if (x >= width - totalPaddingRight && x <= width - paddingRight) {
                setText("")
                // The up event is consumed here and not passed to the default handling.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
