/*
 * Applies action to the receiver only when condition holds, keeping builder chains unbroken.
 */
package com.peltara.library.uilibs

fun <T : Any> T.builderWhen(condition: Boolean, action: T.() -> T) =
    if (condition) action(this) else this
