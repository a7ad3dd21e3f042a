/*
 * Holds the device id and an event counter, and encrypts strings with AES under a fixed key,
 * returning Base64 text.
 */
package com.peltara.literacy.executor.analyze

import android.util.Base64
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.executor.RTVersion
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AnalyzeUtil : BaseKitK {
    val device_id: String = RTVersion.getUniqueID()
    var eventId = 0;

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    private const val AES = "AES"
    private const val AES_KEY = "YOUR_AES_KEY_16B";

    fun encrypt(src: String) : String {
        // Any exception is printed and the result becomes an empty string, so this method never
        // throws.
        val result: String = try {
            // SecretKeySpec类本时对密钥进行包装
            val keySpec = SecretKeySpec(AES_KEY.toByteArray(), AES)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)

            // 加密后的基本字符数组
            val buf = cipher.doFinal(src.toByteArray())
            // Base64.DEFAULT wraps lines and adds newline characters, and these stay in the
            // returned text.
            val encoded = Base64.encodeToString(buf, Base64.DEFAULT)
            // Plaintext is logged only outside release builds.
            if (!isRelease()) {
                log("encrypt src:$src")
            }
            encoded
        } catch (e: Exception) {
            e.printStackTrace()
            "";
        }
        return result
    }
}
