/*
 * Static shortcuts that read the shared ClingManager on every call, so they follow whatever
 * service and selection are current at that moment.
 */
package com.peltara.screen.util;

import com.peltara.screen.entity.IDevice;
import com.peltara.screen.service.ClingUpnpService;
import com.peltara.screen.service.manager.ClingManager;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;

/**
 * Cling look-ups through ClingManager; each returns null while nothing is bound or selected.
 */
public class ClingUtils {

    public static ControlPoint getControlPoint() {
        ClingUpnpService service = ClingManager.getInstance().getUpnpService();
        return service == null ? null : service.getControlPoint();
    }

    public static Service findServiceFromSelectedDevice(ServiceType serviceType) {
        IDevice<?> selected = ClingManager.getInstance().getSelectedDevice();
        // The instanceof test rules out both a null device and one that is not a Cling Device, so
        // the cast below cannot fail.
        if (selected == null || !(selected.getDevice() instanceof Device)) {
            return null;
        }
        return ((Device) selected.getDevice()).findService(serviceType);
    }
}
