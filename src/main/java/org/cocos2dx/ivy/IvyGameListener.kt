/*
 * Callbacks that receive event and log-event type/value pairs from the game.
 */
package org.cocos2dx.ivy

interface IvyGameListener {
    fun onEvent(type: String, value: String?): String
    fun onLogEvent(type: String, value: String?): String
}
