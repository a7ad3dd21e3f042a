/*
 * Starts a game screen through a URI route and keeps one listener, set at launch and cleared on
 * destroy, that receives the game's events and log events.
 */
package org.cocos2dx.ivy

import android.app.Activity
import com.peltara.literacy.executor.RTRouter
import java.io.Serializable

object IvyGame {
    const val ON_DESTROY = "onDestroy"

    private var gameListener: IvyGameListener? = null

    const val ACTION_FINISH = "com.peltara.literacy.ACTION_FINISH"

    fun launch(
        a: Activity?,
        type: String,
        callback: IvyGameListener?,
        vararg params: Pair<String, Serializable>,
    ) {
        // The game type is added last, so it replaces any caller param that uses the same key.
        val map = hashMapOf(*params, "KEY_GAME_TYPE" to type)
        gameListener = callback
        RTRouter.launchUri(
            a,
            "ivydadliteracy://ivy/game",
            *map.toList().toTypedArray()
        )
    }

    fun log(msg: String?) {
        println("Kit_Game  $msg")
    }

    fun event(type: String, value: String?): String {
        // Yields an empty string when no listener is registered.
        return gameListener?.let {
            it.onEvent(type, value) ?: ""
        } ?: ""
    }

    fun logEvent(type: String, value: String? = null) {
        gameListener?.onLogEvent(type, value)
    }

    fun onDestroy() {
        // Notifies the listener before it is dropped.
        event(ON_DESTROY, null)
        gameListener = null
    }
}
