/*
 * Checks and requests the three permissions that OralEval.start needs. The requests run one after
 * another, with each one started from the callback of the one before it. Storage comes first, then
 * read storage, then recording, and the caller's callback is given a single (code, message)
 * result.
 */
package com.peltara.literacy.module.record.oral

import android.app.Activity
import com.peltara.literacy.executor.RTPermission
import io.reactivex.functions.Consumer

object OralEvalPermission {
    fun isPermissionGranted() = RTPermission.checkSelfPermission(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
            RTPermission.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) &&
            RTPermission.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)


    fun requestPermissions(activity: Activity, storageWarningText:String,
                                    recordWarningText:String, cb:(Int, String) -> Unit){
        RTPermission.requestStorage(activity, Consumer {
            // A null or empty result counts as denied and ends the chain.
            if(it.isNullOrEmpty()){
                cb(-1, storageWarningText)
            }else{
                RTPermission.requestReadStorage(activity, Consumer {
                    // The read-storage result is not checked; only the recording result decides
                    // the callback.
                    RTPermission.requestRecord(activity, Consumer {
                        if (it.isNullOrEmpty()) {
                            cb(-1, recordWarningText)
                        } else {
                            cb(0, "")
                        }
                    })
                })
            }
        })
    }
}
