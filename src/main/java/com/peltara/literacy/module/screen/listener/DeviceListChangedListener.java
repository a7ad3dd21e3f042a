package com.peltara.literacy.module.screen.listener;

import com.peltara.screen.entity.IDevice;

/**
 * 设备列表变化
 */
public interface DeviceListChangedListener {
    /**
     * 添加设备
     * @param device 设备
     */
    void onDeviceAdded(IDevice device);

    /**
     * 移除设备
     * @param device 设备
     */
    void onDeviceRemoved(IDevice device);
}
