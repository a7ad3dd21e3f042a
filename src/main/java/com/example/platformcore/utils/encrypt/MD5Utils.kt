/*
 * Hashes the text's UTF-8 bytes with MessageDigest and writes each byte as two hex digits, so md5
 * returns 32 characters and sha1 returns 40.
 */
package com.example.platformcore.utils.encrypt

import java.security.MessageDigest

/**
 * Digests of UTF-8 text as lowercase hex; null counts as the empty text.
 */
object MD5Utils {

    @JvmStatic
    fun md5(text: String?): String = digest("MD5", text)

    @JvmStatic
    fun sha1(text: String?): String = digest("SHA-1", text)

    private fun digest(algorithm: String, text: String?): String {
        val bytes = MessageDigest.getInstance(algorithm).digest((text ?: "").toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // The and 0xff turns byte -1 into 255, written as "ff".
            hex.append(String.format("%02x", b.toInt() and 0xff))
        }
        return hex.toString()
    }
}
