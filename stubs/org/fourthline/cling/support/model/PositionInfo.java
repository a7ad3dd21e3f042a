package org.fourthline.cling.support.model;

/** Stand-in for Cling's PositionInfo: the answer to GetPositionInfo, times as HH:MM:SS. */
public class PositionInfo {
    private final String trackDuration;
    private final String trackURI;
    private final String relTime;

    public PositionInfo(String trackDuration, String trackURI, String relTime) {
        this.trackDuration = trackDuration;
        this.trackURI = trackURI;
        this.relTime = relTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getTrackURI() {
        return trackURI;
    }

    public String getRelTime() {
        return relTime;
    }
}
