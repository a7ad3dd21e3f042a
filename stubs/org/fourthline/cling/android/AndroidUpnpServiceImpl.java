package org.fourthline.cling.android;

import android.app.Service;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceImpl;

/**
 * Stand-in for Cling's AndroidUpnpServiceImpl: an Android Service that runs the UPnP stack from
 * onCreate to onDestroy. Subclasses hand out their own binder.
 */
public abstract class AndroidUpnpServiceImpl extends Service {
    protected UpnpService upnpService;

    @Override
    public void onCreate() {
        super.onCreate();
        // No configuration or router here, while Cling's passes an Android configuration.
        upnpService = new UpnpServiceImpl();
    }

    @Override
    public void onDestroy() {
        upnpService.shutdown();
        super.onDestroy();
    }
}
