package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.RemoteDevice;

/** Stand-in for Cling's RegistryListener: told when a device joins or leaves the registry. */
public interface RegistryListener {
    void remoteDeviceAdded(Registry registry, RemoteDevice device);

    void remoteDeviceRemoved(Registry registry, RemoteDevice device);
}
