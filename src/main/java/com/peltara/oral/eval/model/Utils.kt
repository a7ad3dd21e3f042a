/*
 * Singleton with two helpers whose bodies are empty, so calling them has no effect.
 */
package com.peltara.oral.eval.model

object Utils {
    fun assertInMainThread() {
    }

    fun toast(msg: String) {
    }
}
