/*
 * Callback: support flag, supplier.
 */
package com.bun.miitmdid.interfaces;

/** Stand-in for the MIIT mdid SDK's IIdentifierListener (com.bun.miitmdid.interfaces): the ids, when they come. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
