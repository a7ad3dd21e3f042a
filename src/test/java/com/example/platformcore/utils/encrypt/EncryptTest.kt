/*
 * Checks MD5Utils digests, and that AESUtils.decrypt reverses AES/ECB/PKCS5 encryption in
 * unwrapped Base64 that the test produces itself.
 */
package com.example.platformcore.utils.encrypt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * Conscrypt is off, so Cipher and the digests come from the JVM's own providers.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EncryptTest {

    @Test
    fun digestsAndAesRoundTrip() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.md5("abc"))
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", MD5Utils.sha1("abc"))
        // A null input hashes like the empty string rather than throwing.
        assertEquals(MD5Utils.sha1(""), MD5Utils.sha1(null))

        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AESUtils.ENCRYPT_KEY.toByteArray(), "AES"))
        val saved = Base64.encodeToString(cipher.doFinal("密码pwd123".toByteArray()), Base64.NO_WRAP)
        assertEquals("密码pwd123", AESUtils.decrypt(AESUtils.ENCRYPT_KEY, saved))
        // With a different key the ciphertext does not decrypt properly, and decrypt answers an
        // empty string instead of throwing or returning the text.
        assertEquals("", AESUtils.decrypt("0123456789abcdef", saved))
    }
}
