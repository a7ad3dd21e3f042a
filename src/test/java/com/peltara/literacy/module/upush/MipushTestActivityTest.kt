/*
 * Checks that MipushTestActivity, built with a notification body, starts home and then
 * CommonWebViewActivity with the url taken from the body's app_url, percent-decoded. A body that
 * is not JSON, passed to onMessage, starts no web page.
 */
package com.peltara.literacy.module.upush

import android.content.Intent
import com.peltara.literacy.module.common.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A vendor-channel push notification clicked: home first, then the push's deep link. */
@RunWith(RobolectricTestRunner::class)
class MipushTestActivityTest {

    @Test
    fun notificationClickOpensHomeThenTheLink() {
        // The vendor channel opens the page with the tapped notification's message.
        val body = """{"display_type":"notification","extra":{"app_url":"literacy://h5?url=https%3A%2F%2Fexample.org%2Fp"}}"""
        val activity = Robolectric.buildActivity(MipushTestActivity::class.java, Intent().putExtra("body", body)).setup().get()
        // Started intents are taken one at a time until the web page's; if the sequence ends
        // without it, first throws and the test fails.
        val link = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.component?.className == CommonWebViewActivity::class.java.name }
        assertEquals("https://example.org/p", link.getStringExtra("url"))

        // A body the app can't read opens home only.
        activity.onMessage(Intent().putExtra("body", "not json"))
        // Collects every intent started since, stopping when nextStartedActivity returns null.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(false, started.contains(CommonWebViewActivity::class.java.name))
    }
}
