/*
 * Starts an activity that finishes itself in onStart, so it closes again right after it becomes
 * visible.
 */
package org.cocos2dx.ivy

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

class EmptyActivity : AppCompatActivity() {
    override fun onStart() {
        super.onStart()
        finish()
    }


    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, EmptyActivity::class.java))
        }
    }
}
