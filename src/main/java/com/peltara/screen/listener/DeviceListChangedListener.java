/*
 * Callback contract that tells a listener when a device is added or removed.
 */
package com.peltara.screen.listener;

import com.peltara.screen.entity.IDevice;

/**
 * 当设备有增减的时候，调出接口更新UI
 */
public interface DeviceListChangedListener {

    void onDeviceAdded(IDevice<?> device);

    void onDeviceRemoved(IDevice<?> device);
}
