/*
 * Extends IDLANmanager with setters that inject a device manager and a ClingUpnpService, and gives
 * access to the Cling Registry.
 */
package com.peltara.screen.service.manager;

import com.peltara.screen.service.ClingUpnpService;

import org.fourthline.cling.registry.Registry;

public interface IClingManager extends IDLANmanager {
    void setDeviceManager(IDeviceManager deviceManager);

    void setUpnpService(ClingUpnpService upnpService);

    Registry getRegistry();
}
