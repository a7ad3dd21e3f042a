package org.fourthline.cling.support.model;

/** Stand-in for Cling's PositionInfo: the answer to GetPositionInfo, times as HH:MM:SS. */
public class PositionInfo {
    private final String relTime;

    public PositionInfo(String relTime) {
        this.relTime = relTime;
    }

    public String getRelTime() {
        return relTime;
    }
}
