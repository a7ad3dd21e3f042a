/*
 * Calls MdidSdkUtil.getDeviceIds on a bare Application, where no device ID service exists, and
 * records every callback as a string. The expected list holds one failure message and no success,
 * so a second call of either method fails the test.
 */
package com.peltara.oaid

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MdidSdkUtilTest {

    @Test
    fun deviceWithoutIdServiceFailsOnce() {
        val answers = mutableListOf<String>()
        MdidSdkUtil.getDeviceIds(ApplicationProvider.getApplicationContext(), object : MdidSdkUtil.IIdentifierCallback {
            override fun onSuccess(oaid: String, vaid: String, aaid: String) {
                answers.add("ids $oaid")
            }

            override fun onFail(msg: String) {
                answers.add(msg)
            }
        })
        assertEquals(listOf("不支持的设备"), answers)
    }
}
