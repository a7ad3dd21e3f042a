/*
 * Checks that GsonHelper parses loosely typed JSON into beans with fallbacks instead of errors,
 * and honours @Exclude in both directions.
 */
package com.example.platformcore.utils.json

import com.example.platformcore.Exclude
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonHelperTest {

    class Bean {
        var count = 0
        var ok = false
        var name = "x"
        var price = 0f
        @Exclude
        var secret = "kept"
    }

    class Boxed {
        var count: Int? = 1
        var ok: Boolean? = null
        var price: Float? = 1f
        var tags: ArrayList<String>? = null
    }

    @Test
    fun lenientParsingAndExclude() {
        // Numeric strings become numbers, 1 becomes true, a null string becomes empty, and the
        // @Exclude field keeps its default "kept" and never appears in toJson.
        val b = GsonHelper.parseObject(
            """{"count":"12","ok":1,"name":null,"price":"2.5","secret":"sent"}""", Bean::class.java)!!
        assertEquals(12, b.count)
        assertTrue(b.ok)
        assertEquals("", b.name)
        assertEquals(2.5f, b.price, 0f)
        assertEquals("kept", b.secret)
        assertFalse(GsonHelper.toJson(b).contains("secret"))

        // Wrong shapes fall back: an array for an int gives -2, the string "true" for a boolean
        // gives false, and true for a float gives 1.
        val odd = GsonHelper.parseObject("""{"count":[1],"ok":"true","price":true}""", Bean::class.java)!!
        assertEquals(-2, odd.count)
        assertFalse(odd.ok)
        assertEquals(1f, odd.price, 0f)
        assertEquals(listOf(1, 2), GsonHelper.parseList(listOf("1", "\"2\""), Int::class.javaObjectType))
    }

    @Test
    fun nullableFieldsAndListsParseLeniently() {
        // For boxed fields an empty or unparsable number gives null rather than -2, and an empty
        // string for a list gives an empty list.
        val b = GsonHelper.parseObject("""{"count":"","ok":1,"price":"abc","tags":""}""", Boxed::class.java)!!
        assertEquals(null, b.count)
        assertEquals(true, b.ok)
        assertEquals(null, b.price)
        assertEquals(arrayListOf<String>(), b.tags)
    }
}
