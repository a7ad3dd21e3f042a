package org.fourthline.cling.model.meta;

/** Stand-in for Cling's DeviceDetails: the name a device shows to users. */
public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
