/*
 * Support flag, three ids.
 */
package com.bun.miitmdid.interfaces;

/** Stand-in for the MIIT mdid SDK's IdSupplier (com.bun.miitmdid.interfaces): the device's ids. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
