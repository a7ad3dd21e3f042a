package com.example.platformcore.utils.encrypt

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES (ECB, PKCS5 padding) over Base64 text, with the UTF-8 bytes of a 16-character key.
 */
object AESUtils {

    /**
     * The key of the saved account passwords.
     */
    const val ENCRYPT_KEY = "rT8kLq2vXw5nZp3d"

    /**
     * Encrypts UTF-8 text to Base64 cipher text, the form that [decrypt] reads.
     */
    @JvmStatic
    fun encrypt(key: String, text: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /**
     * Decrypts Base64 cipher text to UTF-8 text; "" when the text or the key does not fit.
     */
    @JvmStatic
    fun decrypt(key: String, encrypted: String): String {
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
