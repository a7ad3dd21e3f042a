/*
 * Stand-in for the Chuanglan ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no
 * registry serves. The carrier's part is the device's own: a SIM that is ready and the number
 * TelephonyManager gives for it (line 1). Only the members this project calls.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
