/*
 * Receives Bluetooth broadcasts and shows a toast for adapter state changes and for device ACL
 * connects and disconnects. Any other action falls through the when and does nothing. The toasts
 * are sent through Toolkit.toast.
 */
package com.example.platformcore.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.example.platformcore.Toolkit

/**
 * 监听蓝牙断开、连接状态的接收器
 */
class BluetoothStateBroadcastListener : BroadcastReceiver() {
    var connectState = false

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // Read before the action is checked. For adapter state broadcasts it is null, which does
        // no harm because only the ACL branches use it.
        val device = intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        when (action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                intent?.run {
                    // If EXTRA_STATE is missing it defaults to 0, which matches none of the cases,
                    // so no toast is shown.
                    when (getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        0
                    )) {
                        BluetoothAdapter.STATE_CONNECTING -> Toolkit.toast("蓝牙连接中")
                        BluetoothAdapter.STATE_DISCONNECTING -> Toolkit.toast("蓝牙断开连接中")
                        BluetoothAdapter.STATE_OFF -> Toolkit.toast("蓝牙已关闭")
                        BluetoothAdapter.STATE_ON -> Toolkit.toast("蓝牙已开启")
                    }
                }

            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                // When device or its name is null, the string template prints "null" in the toast.
                Toolkit.toast("蓝牙设备: ${device?.name} 已连接")
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> { //某device断开连接
                Toolkit.toast("蓝牙设备: ${device?.name} 已断开")
            }
        }
    }
}
