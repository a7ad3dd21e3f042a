/*
 * Holds one shared casting state: the bound ClingUpnpService and an IDeviceManager, both null
 * until their setters run. Discovery goes through the service's control point and registry, while
 * selection and event subscriptions are passed on to the device manager. Every method checks for
 * null first, so before setup or after destroy it does nothing or returns null.
 */
package com.peltara.screen.service.manager;

import android.content.Context;

import com.peltara.screen.entity.ClingDevice;
import com.peltara.screen.entity.IDevice;
import com.peltara.screen.service.ClingUpnpService;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Entry point of casting: holds the bound UPnP service and the device manager, which
 * ScreenManager hands over once the service is connected.
 */
public class ClingManager implements IClingManager {
    /**
     * UPnP service types in the standard UDA namespace; getDmrDevices treats any device offering
     * AVTransport as a renderer.
     */
    public static final ServiceType AV_TRANSPORT_SERVICE = new UDAServiceType("AVTransport");
    public static final ServiceType RENDERING_CONTROL_SERVICE = new UDAServiceType("RenderingControl");

    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share the same fields.
     */
    private static final ClingManager INSTANCE = new ClingManager();

    private ClingUpnpService mUpnpService;
    private IDeviceManager mDeviceManager;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void setUpnpService(ClingUpnpService upnpService) {
        mUpnpService = upnpService;
    }

    public ClingUpnpService getUpnpService() {
        return mUpnpService;
    }

    @Override
    public void setDeviceManager(IDeviceManager deviceManager) {
        mDeviceManager = deviceManager;
    }

    @Override
    public Registry getRegistry() {
        return mUpnpService == null ? null : mUpnpService.getRegistry();
    }

    @Override
    public void searchDevices() {
        if (mUpnpService != null) {
            // Search replies come back over the network later and land in the registry, so
            // getDmrDevices called straight after may not list the new devices yet.
            mUpnpService.getControlPoint().search();
        }
    }

    /**
     * The renderers (devices with AVTransport) in the registry; null while no service is bound.
     */
    @Override
    public Collection<ClingDevice> getDmrDevices() {
        if (mUpnpService == null) {
            return null;
        }
        // Each call wraps matching devices in new ClingDevice objects, so wrappers from separate
        // calls are distinct instances; an empty list, unlike null, means bound but no renderer
        // found.
        Collection<ClingDevice> devices = new ArrayList<>();
        for (Device device : mUpnpService.getRegistry().getDevices()) {
            if (device.findService(AV_TRANSPORT_SERVICE) != null) {
                devices.add(new ClingDevice(device));
            }
        }
        return devices;
    }

    @Override
    public IDevice<?> getSelectedDevice() {
        return mDeviceManager == null ? null : mDeviceManager.getSelectedDevice();
    }

    @Override
    public void setSelectedDevice(IDevice<?> device) {
        if (mDeviceManager != null) {
            mDeviceManager.setSelectedDevice(device);
        }
    }

    @Override
    public void registerAVTransport(Context context) {
        if (mDeviceManager != null) {
            mDeviceManager.registerAVTransport(context);
        }
    }

    @Override
    public void registerRenderingControl(Context context) {
        if (mDeviceManager != null) {
            mDeviceManager.registerRenderingControl(context);
        }
    }

    @Override
    public void destroy() {
        // The device manager ends its subscriptions before both references are dropped, after
        // which every method here does nothing or returns null.
        if (mDeviceManager != null) {
            mDeviceManager.destroy();
        }
        mDeviceManager = null;
        mUpnpService = null;
    }
}
