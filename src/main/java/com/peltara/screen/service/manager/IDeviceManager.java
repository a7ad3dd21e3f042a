/*
 * Contract for holding a selected IDevice, registering AVTransport and RenderingControl with a
 * Context, and clearing or destroying that state.
 */
package com.peltara.screen.service.manager;

import android.content.Context;

import com.peltara.screen.entity.IDevice;

public interface IDeviceManager {

    void setSelectedDevice(IDevice<?> device);

    IDevice<?> getSelectedDevice();

    void registerAVTransport(Context context);

    void registerRenderingControl(Context context);

    void cleanSelectedDevice();

    void destroy();
}
