/*
 * Declares a singleton with no members.
 */
package com.example.platformcore.utils.regex

object RegexUtil
