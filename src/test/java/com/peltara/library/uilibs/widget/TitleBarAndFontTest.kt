/*
 * Robolectric tests for the title bar, the rich edit text, the fixed-drawable radio and the
 * custom-font text view. Each widget is built from an attribute set made with Robolectric's
 * builder, then checked through its binding, its selection, its compound padding or its typeface.
 */
package com.peltara.library.uilibs.widget

import android.app.Application
import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import com.peltara.library.uilibs.R
import com.peltara.library.uilibs.databinding.LayoutTitleBarBinding
import com.peltara.library.uilibs.widget.editText.RichEditText
import com.peltara.library.uilibs.widget.editText.entity.RichTextBean
import com.peltara.library.uilibs.widget.radiobutton.FixedDrawableRadio
import com.peltara.library.uilibs.widget.textview.FontUtil
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView
import com.peltara.library.uilibs.widget.titlebar.IvyTitleBar
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TitleBarAndFontTest {
    @Test
    fun titleBarAppliesItsAttributesThroughTheBinding() {
        // The title is shown with a red color, the back button is hidden, the divider is shown,
        // and there is right-hand text.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.tb_title, "Phonics")
            .addAttribute(R.attr.tb_right_text, "Save")
            .addAttribute(R.attr.tb_title_color, "#FF0000")
            .addAttribute(R.attr.tb_show_back, "false")
            .addAttribute(R.attr.tb_has_divider, "true")
            .build()
        val bar = IvyTitleBar(app, attrs)
        val binding = bar.binding

        // The binding comes from the merged mapper, so the root finds it again.
        assertSame(binding, DataBindingUtil.getBinding<LayoutTitleBarBinding>(binding.root))
        // The bound layout is the bar's first child, so it was inflated into the bar itself.
        assertSame(binding.root, bar.getChildAt(0))
        assertEquals("Phonics", binding.titleBarTitle.text.toString())
        // "#FF0000" has no alpha, so it parses as opaque red, which equals Color.RED.
        assertEquals(Color.RED, binding.titleBarTitle.currentTextColor)
        assertEquals(View.GONE, binding.titleBarBack.visibility)
        assertEquals(View.VISIBLE, binding.titleBarDivider.visibility)
        assertEquals(View.VISIBLE, binding.titleBarText.visibility)
        assertEquals("Save", binding.titleBarText.text.toString())
        // When right text is set, the text view is shown and the right icon stays hidden.
        assertEquals(View.GONE, binding.titleBarIcon.visibility)
        assertNotNull(bar.findViewById(R.id.titleBarContent))
    }

    @Test
    fun richEditTextReadsTokensWithoutChangingThem() {
        val edit = RichEditText(app)
        // The token is written as "<a>": the start rule, then the content, then the end rule.
        edit.setRichText(RichTextBean().apply { textStartRule = "<"; textEndRule = ">"; textContent = "a" })
        assertEquals("a", edit.richTexts[0].textContent)
        // Reading the tokens through the property or through explicit rules gives the same
        // content.
        assertEquals("a", edit.getRichTexts("<", ">")[0].textContent)
        // The token "<a>" still guards the cursor after the reads.
        edit.setSelection(1)
        // The cursor is placed at 1, inside "<a>", and is moved to 3, the end of the
        // three-character token.
        assertEquals(3, edit.selectionStart)
    }

    @Test
    fun fixedDrawableRadioPadsForTheFixedSize() {
        // The top drawable is given a fixed 10px width and height.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.drawableTop, "@drawable/back")
            .addAttribute(R.attr.drawable_width, "10px").addAttribute(R.attr.drawable_height, "10px").build()
        val radio = FixedDrawableRadio(app, attrs)
        // No drawable padding is set, so the compound top padding is the top padding plus the
        // fixed 10px height, not the drawable's own height.
        assertEquals(radio.paddingTop + 10, radio.compoundPaddingTop)
    }

    @Test
    fun customFontTextLoadsTheAssetFontOnce() {
        val font = "OPPOSans-Mi.ttf"
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ivy_font_family, font).build()
        val text = IvyCustomFontTextView(app, attrs)
        // The typeface is fetched by asset name; each view built with the same name must hold this
        // exact instance.
        val typeface = FontUtil.getTypeface(app, font)
        assertNotNull(typeface)
        assertSame(typeface, text.typeface)
        assertSame(typeface, IvyCustomFontTextView(app, attrs).typeface)

        // A font that is not in the assets leaves the default typeface.
        val missing = Robolectric.buildAttributeSet().addAttribute(R.attr.ivy_font_family, "none.ttf").build()
        val plain = IvyCustomFontTextView(app, missing)
        // The view built with a name that is not in the assets does not get the asset typeface.
        assertNotSame(typeface, plain.typeface)
    }
}
