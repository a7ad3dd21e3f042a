/*
 * Checks how AppEnvUtil picks the network URL from an AppEnvInfoBean's raw environment and an
 * optional custom URL, and the flags it derives from them.
 */
package com.example.platformcore.utils.env

import com.example.platformcore.utils.env.entity.AppEnvInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppEnvUtilTest {

    /**
     * Fresh for each test because JUnit makes a new instance per test method, so changing rawEnv
     * below affects no other test.
     */
    private val env = AppEnvInfoBean().apply {
        rawEnv = AppEnvUtil.ENV_TYPE_RELEASE
        releaseUrl = "https://api.example.com"
        betaUrl = "https://beta.example.com"
        testUrl = "https://api.example.cn"
    }

    @Test
    fun environmentsAndCustomUrl() {
        AppEnvUtil.initAppEnv(env)
        assertEquals(env.releaseUrl, AppEnvUtil.getNetworkUrl())
        assertTrue(AppEnvUtil.isRelease())
        assertFalse(AppEnvUtil.isTest())
        assertTrue(AppEnvUtil.environmentRawRelease())

        val custom = "http://localhost:8080"
        // The custom URL overrides the network URL and the DIV environment, but getRawEnvUrl still
        // gives the release URL, and isConfigEnvUrl is true for a bean URL and false for the
        // custom one.
        AppEnvUtil.initAppEnv(env, custom)
        assertEquals(custom, AppEnvUtil.getNetworkUrl())
        assertEquals(custom, AppEnvUtil.getUrlByEnv(AppEnvUtil.ENV_TYPE_DIV))
        assertEquals(env.releaseUrl, AppEnvUtil.getRawEnvUrl())
        assertFalse(AppEnvUtil.isConfigEnvUrl(custom))
        assertTrue(AppEnvUtil.isConfigEnvUrl(env.betaUrl))

        env.rawEnv = AppEnvUtil.ENV_TYPE_TEST
        // Initialising again without a custom URL drops the earlier one, so the network URL
        // follows the test environment.
        AppEnvUtil.initAppEnv(env)
        assertEquals(env.testUrl, AppEnvUtil.getNetworkUrl())
        assertTrue(AppEnvUtil.isAlpha())
        assertTrue(AppEnvUtil.isTest())
        assertFalse(AppEnvUtil.environmentRawRelease())
    }
}
