/*
 * Unlike the SDK, InitSdk ignores context and listener, returning one code.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MIIT mdid (OAID) SDK's MdidSdkHelper (com.bun.miitmdid.core), which no registry
 * serves. There is no vendor identifier service on this device, so InitSdk answers that the device
 * is not supported (1008612) and the listener is not called, as the SDK does for an init error.
 */
public class MdidSdkHelper {

    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (isLogOn) {
            Log.i("MdidSdkHelper", "no identifier service on this device");
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
