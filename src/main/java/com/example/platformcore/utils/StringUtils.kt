/*
 * Checks phone numbers and member nicknames. One character pattern, NICK_CHAR, drives both the
 * toasting check and the input filter, so changing it changes both what users may type and what is
 * accepted.
 */
package com.example.platformcore.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import com.example.platformcore.Toolkit

object StringUtils {

    /**
     * Anchored at both ends, so a 12-digit text or one with a "+" prefix fails.
     */
    private val PHONE_NO = Regex("^1\\d{10}$")

    /**
     * Letters, digits, underscores and Chinese characters: what a member nickname may hold.
     */
    private val NICK_CHAR = Regex("[\\u4e00-\\u9fa5A-Za-z0-9_]")

    @JvmStatic
    fun isNull(str: CharSequence?): Boolean = TextUtils.isEmpty(str)

    @JvmStatic
    fun isEqual(str0: String?, str1: String?): Boolean = TextUtils.equals(str0, str1)

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    @JvmStatic
    fun isPhoneNo(str: String?): Boolean = str != null && PHONE_NO.matches(str)

    /**
     * Checks a member nickname and toasts why it is refused.
     */
    @JvmStatic
    fun validateMemberName(name: String?): Boolean {
        // Blank text gets the empty-name message rather than the character message; isNullOrBlank
        // also smart-casts name to non-null for the lines below.
        if (name.isNullOrBlank()) {
            Toolkit.toast("昵称不能为空")
            return false
        }
        if (!name.all { NICK_CHAR.matches(it.toString()) }) {
            Toolkit.toast("昵称只能包含中文、字母、数字和下划线")
            return false
        }
        return true
    }

    /**
     * Drops the characters a nickname may not hold and keeps the text within maxLength characters.
     */
    class MemberNickInputFilter(maxLength: Int) : InputFilter.LengthFilter(maxLength) {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val kept = source.subSequence(start, end).filter { NICK_CHAR.matches(it.toString()) }
            val changed = kept.length != end - start
            // LengthFilter returns null when all of kept fits, which tells the view to keep source
            // as typed. kept is returned instead only when characters were dropped, so "ab!c"
            // becomes "abc".
            return super.filter(kept, 0, kept.length, dest, dstart, dend) ?: if (changed) kept else null
        }
    }
}
