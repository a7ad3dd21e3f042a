/*
 * Wraps a click listener so that each click reaches it through ClientN.onClickIfLogin, together
 * with the from tag.
 */
package com.peltara.literacy.objects.wrapper

import android.view.View
import android.view.View.OnClickListener

import com.peltara.literacy.R
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.utils.ViewAnimUtil

class LoginRequestWrapper(
    val listener: OnClickListener,
    val from: String = "", private val isAnimSound: Boolean = false
) :
    OnClickListener {
    override fun onClick(v: View?) {
        // With isAnimSound and a non-null view, the click sound plays and forwarding waits until
        // the scale animation's callback runs.
        if (isAnimSound && v != null) {
            MyPlayer.playSound(R.raw.click_sound)
            ViewAnimUtil.scaleAnim(v) {
                ClientN.onClickIfLogin(null, v, listener, from)
            }
        } else {
            ClientN.onClickIfLogin(null, v, listener, from)
        }
    }
}
