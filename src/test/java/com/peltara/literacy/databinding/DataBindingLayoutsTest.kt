/*
 * Checks the app's generated data-binding code in two ways. The first test reads the layout table
 * held by the mapper and inflates every layout in it, with the screen-size qualifier its tag asks
 * for, and compares the binding class it gets with a name derived from the tag. The second test
 * inflates the account page's binding, sets its variables, runs the pending bindings and collects
 * the text of every TextView to find them there.
 */
package com.peltara.literacy.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.peltara.literacy.BR
import com.peltara.literacy.R
import com.peltara.literacy.entity.user.WeixinUserInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    /**
     * The context is wrapped in a MaterialComponents theme because Material widgets refuse to
     * inflate under a non-Material theme, and some layouts use them.
     */
    private fun inflater(): LayoutInflater = LayoutInflater.from(
        ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
    )

    // A layout that only has a layout-large form keeps the plain Impl name, as in the mapper.
    @Test
    fun everyLayoutOfTheMapperInflatesToTheBindingItNames() {
        // The lookup keeps its tag-to-layout-id map in a private static field, so the test reads
        // it by reflection and `get(null)` with no instance.
        @Suppress("UNCHECKED_CAST")
        val tags = Class.forName("com.peltara.literacy.DataBinderMapperImpl\$InnerLayoutIdLookup")
            .getDeclaredField("sKeys").apply { isAccessible = true }.get(null) as Map<String, Int>
        // The count pins the size of the table, so a layout added to it or dropped from it fails
        // here before the loop runs.
        assertEquals(264, tags.size)
        // Sorting by tag keeps the order of inflation, and so of any failure, the same on every
        // run.
        for ((tag, layoutId) in tags.entries.sortedBy { it.key }) {
            val large = tag.startsWith("layout-large/")
            // The qualifier is set before each inflate so that a "layout-large/" tag resolves to
            // its large resource and not the normal one.
            RuntimeEnvironment.setQualifiers(if (large) "large" else "normal")
            val name = tag.substringAfter('/').removeSuffix("_0")
            // For example "layout-large/activity_account_manager_0" becomes
            // "ActivityAccountManager" and gets "BindingLargeImpl" only when
            // "layout/activity_account_manager_0" is also in the table.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } +
                if (large && "layout/${name}_0" in tags) "BindingLargeImpl" else "BindingImpl"
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater(), layoutId, null, false)
            assertNotNull(tag, binding)
            assertEquals(tag, expected, binding!!.javaClass.simpleName)
        }
    }

    @Test
    fun accountBindingPutsItsVariablesOnTheViews() {
        val binding = ActivityAccountManagerBinding.inflate(inflater())
        val bean = WeixinUserInfoBean().apply {
            phone_num = "138****5678"
            member_wx_nick_name = "Tom"
        }
        assertTrue(binding.setVariable(BR.weixinUserInfoBean, bean))
        binding.setDefAreaCode("+86")
        // The binding answers false for this id, so the call changes none of the variables set
        // above.
        assertFalse(binding.setVariable(BR._all, "x"))
        // Bindings apply lazily, so they are run now, before the views are read.
        binding.executePendingBindings()

        val texts = ArrayList<String>()
        // Walks the view tree depth-first and keeps the text of every TextView it meets, nested
        // ones included.
        fun collect(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(binding.root)
        assertTrue(texts.toString(), texts.containsAll(listOf("+86", "138****5678", "Tom")))
    }
}
