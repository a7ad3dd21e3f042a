/*
 * Declares the Cling-specific DLNA manager, which takes a ClingUpnpService and an IDeviceManager
 * through setters and exposes the Cling Registry.
 */
package com.peltara.literacy.module.screen.service.manager;

import com.peltara.screen.service.ClingUpnpService;
import com.peltara.screen.service.manager.IDLANmanager;

import org.fourthline.cling.registry.Registry;

/**
 * @Description 定义Cling相关的基本操作
 */
public interface IClingManager extends IDLANmanager {
    void setUpnpService(ClingUpnpService upnpService);

    void setDeviceManager(IDeviceManager deviceManager);

    Registry getRegistry();

}
