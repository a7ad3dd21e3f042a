/*
 * Holds a broadcast receiver and its intent filter. Both stay null unless set through the second
 * constructor or assigned directly.
 */
package com.peltara.literacy.objects.wrapper

import android.content.BroadcastReceiver
import android.content.IntentFilter

class ReceiverPair() {
    var receiver: BroadcastReceiver? = null
    var filter: IntentFilter? = null

    constructor(receiver: BroadcastReceiver, filter: IntentFilter) : this() {
        this.receiver = receiver
        this.filter = filter
    }
}
