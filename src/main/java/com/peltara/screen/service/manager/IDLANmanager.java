/*
 * Contract for casting to DLNA renderers: search, list the renderers found, choose one, then
 * subscribe to its events; the register calls act on the device chosen through setSelectedDevice.
 */
package com.peltara.screen.service.manager;

import android.content.Context;

import com.peltara.screen.entity.ClingDevice;
import com.peltara.screen.entity.IDevice;

import java.util.Collection;

/**
 * DLNA casting: find renderers, select one and subscribe to its events.
 */
public interface IDLANmanager {
    void searchDevices();

    Collection<ClingDevice> getDmrDevices();

    IDevice<?> getSelectedDevice();

    void setSelectedDevice(IDevice<?> device);

    void registerAVTransport(Context context);

    void registerRenderingControl(Context context);

    void destroy();
}
