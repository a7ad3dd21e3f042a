package org.fourthline.cling.model.types;

/** Stand-in for Cling's UDAServiceType: a service type in the schemas-upnp-org namespace. */
public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) {
        this(type, 1);
    }

    public UDAServiceType(String type, int version) {
        super("schemas-upnp-org", type, version);
    }
}
