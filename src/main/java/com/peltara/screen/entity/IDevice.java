/*
 * ClingDevice implements this with T as Cling's Device.
 */
package com.peltara.screen.entity;

/**
 * A device found on the network; T is the UPnP stack's device type.
 */
public interface IDevice<T> {
    T getDevice();
}
