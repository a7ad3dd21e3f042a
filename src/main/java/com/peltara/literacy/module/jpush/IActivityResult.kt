/*
 * Being a fun interface, it lets a Kotlin lambda be passed wherever one is expected.
 */
package com.peltara.literacy.module.jpush

import android.content.Intent

/**
 * One-shot receiver of an activity result (ResultActivity.setActivityResult).
 */
fun interface IActivityResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
