/*
 * Runs Cling's Android UPnP stack as a bound service: onBind hands out LocalBinder, whose
 * getService returns this very instance, so only clients in the same process can use it.
 * getRegistry and getControlPoint read from the inherited upnpService, the stack that device
 * discovery and renderer actions go through.
 */
package com.peltara.screen.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

/**
 * The UPnP stack as a bound Android service; clients get it through LocalBinder.
 */
public class ClingUpnpService extends AndroidUpnpServiceImpl {
    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return upnpService.getControlPoint();
    }

    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
