/*
 * One shared click listener object that ignores every click.
 */
package com.peltara.literacy.module.school.eng.record

import android.view.View

internal object EngDubbingTipNoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) = Unit
}
