/*
 * Receives subscription events by category; the default implementation ignores them.
 */
package com.peltara.screen.service.manager

interface SubscriptionControlCallBack {
    fun eventCallBack(category: String,
                      data: Map<String, Any>
    ) {

    }
}
