/*
 * Declares subscription of a device's volume and playback control services, plus a destroy call.
 */
package com.peltara.screen.control

import android.content.Context
import com.peltara.screen.entity.IDevice

interface ISubscriptionControl<T> {
    //音量控制
    fun registerRenderingControl(device: IDevice<T>, context: Context)

    //播放控制
    fun registerAVTransport(device: IDevice<T>, context: Context)

    fun destroy()
}
