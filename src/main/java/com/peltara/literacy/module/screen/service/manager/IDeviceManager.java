/*
 * Declares device management for screen casting: it holds a selected IDevice, registers
 * AVTransport and RenderingControl services with a Context, and is torn down with destroy.
 */
package com.peltara.literacy.module.screen.service.manager;

import android.content.Context;

import com.peltara.screen.entity.IDevice;

public interface IDeviceManager {
    IDevice getSelectedDevice();

    void setSelectedDevice(IDevice selectedDevice);

    /**
     * Clears the current selection without releasing the manager, unlike destroy.
     */
    void cleanSelectedDevice();

    /**
     * 注册AVTransport服务
     */
    void registerAVTransport(Context context);

    /**
     * 注册RenderingControl服务
     */
    void registerRenderingControl(Context context);

    void destroy();
}
