package com.peltara.literacy.module.screen.service.manager;

import com.peltara.literacy.module.screen.service.ClingUpnpService;

import org.fourthline.cling.registry.Registry;

/**
 * @Description 定义Cling相关的基本操作
 */
public interface IClingManager extends IDLANmanager {
    void setUpnpService(ClingUpnpService upnpService);

    void setDeviceManager(IDeviceManager deviceManager);

    /**
     * Cling registry that holds the known devices and registry listeners.
     */
    Registry getRegistry();

}
