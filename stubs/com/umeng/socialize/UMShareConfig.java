/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. No share
 * service or platform client is reachable here: ShareAction.share() tells its listener that the
 * platform is not installed. Only the members this project calls.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;
    private int sinaAuthType;

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }

    public void setNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }

    public void setSinaAuthType(int type) {
        sinaAuthType = type;
    }
}
