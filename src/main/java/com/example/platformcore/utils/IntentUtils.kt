/*
 * Declares an object with no members and no behaviour.
 */
package com.example.platformcore.utils

object IntentUtils {
}
