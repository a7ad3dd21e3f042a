package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

/** Stand-in for Cling's Res: a DIDL resource, its URL and properties. */
public class Res {
    private final ProtocolInfo protocolInfo;
    private final String value;
    private String duration;
    private String resolution;

    /**
     * The size argument is ignored here, while Cling keeps it for getSize.
     */
    public Res(MimeType mimeType, Long size, String value) {
        this.protocolInfo = new ProtocolInfo(mimeType);
        this.value = value;
    }

    public ProtocolInfo getProtocolInfo() {
        return protocolInfo;
    }

    public String getValue() {
        return value;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }
}
