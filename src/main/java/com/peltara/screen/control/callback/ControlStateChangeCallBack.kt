/*
 * Listener for control state codes with optional extras, error messages and updated device lists.
 */
package com.peltara.screen.control.callback

import com.peltara.screen.entity.ClingDevice
import java.util.HashMap

interface ControlStateChangeCallBack {
    fun onStateChange(states: Int, extra: HashMap<String, Any?>?)

    fun onException(error: String)

    fun onDeviceListChange(devices: List<ClingDevice>)
}
