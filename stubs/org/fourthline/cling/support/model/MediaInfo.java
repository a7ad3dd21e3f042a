package org.fourthline.cling.support.model;

/** Stand-in for Cling's MediaInfo: the answer to GetMediaInfo. */
public class MediaInfo {
    private final String mediaDuration;

    public MediaInfo(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }
}
