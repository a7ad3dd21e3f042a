package org.fourthline.cling.support.model;

/** Stand-in for Cling's MediaInfo: the answer to GetMediaInfo. */
public class MediaInfo {
    private final String currentURI;
    private final String currentURIMetaData;
    private final String mediaDuration;

    public MediaInfo(String currentURI, String currentURIMetaData, String mediaDuration) {
        this.currentURI = currentURI;
        this.currentURIMetaData = currentURIMetaData;
        this.mediaDuration = mediaDuration;
    }

    public String getCurrentURI() {
        return currentURI;
    }

    public String getCurrentURIMetaData() {
        return currentURIMetaData;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }
}
