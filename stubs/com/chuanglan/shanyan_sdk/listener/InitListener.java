/*
 * Stand-in for the Chuanglan ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), which no
 * registry serves. No carrier sign-in service is reachable here: every call answers that one-key
 * login is not available on this device. Only the members this project calls.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
