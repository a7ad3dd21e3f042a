/*
 * Keeps the renderer chosen for casting and subscribes to its AVTransport and RenderingControl
 * events through the one SubscriptionControl made in the constructor. A device must be selected
 * before the register calls, which otherwise do nothing.
 */
package com.peltara.screen.service.manager;

import android.content.Context;

import com.peltara.screen.control.SubscriptionControl;
import com.peltara.screen.entity.ClingDevice;
import com.peltara.screen.entity.IDevice;

/**
 * Holds the selected renderer and its event subscriptions, whose events go to the callback.
 */
public class DeviceManager implements IDeviceManager {
    private ClingDevice mSelectedDevice;
    private final SubscriptionControl mSubscriptionControl;

    public DeviceManager(SubscriptionControlCallBack callBack) {
        mSubscriptionControl = new SubscriptionControl(callBack);
    }

    @Override
    public void setSelectedDevice(IDevice<?> device) {
        // Only a ClingDevice or null is accepted; any other IDevice makes the cast throw
        // ClassCastException.
        mSelectedDevice = (ClingDevice) device;
    }

    @Override
    public IDevice<?> getSelectedDevice() {
        return mSelectedDevice;
    }

    @Override
    public void registerAVTransport(Context context) {
        if (mSelectedDevice != null) {
            mSubscriptionControl.registerAVTransport(mSelectedDevice, context);
        }
    }

    @Override
    public void registerRenderingControl(Context context) {
        if (mSelectedDevice != null) {
            mSubscriptionControl.registerRenderingControl(mSelectedDevice, context);
        }
    }

    @Override
    public void cleanSelectedDevice() {
        mSelectedDevice = null;
    }

    @Override
    public void destroy() {
        // Subscriptions are ended first, then the selection is cleared, so later register calls do
        // nothing until a device is selected again.
        mSubscriptionControl.destroy();
        cleanSelectedDevice();
    }
}
