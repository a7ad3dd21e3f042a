package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

/** Stand-in for Cling's ProtocolInfo: protocol:network:contentFormat:additionalInfo of a resource. */
public class ProtocolInfo {
    private final MimeType contentFormatMimeType;

    public ProtocolInfo(MimeType contentFormatMimeType) {
        this.contentFormatMimeType = contentFormatMimeType;
    }

    /**
     * Returns a String here, while Cling's getProtocol returns its Protocol enum.
     */
    public String getProtocol() {
        return "http-get";
    }

    public String getNetwork() {
        return "*";
    }

    public MimeType getContentFormatMimeType() {
        return contentFormatMimeType;
    }

    public String getAdditionalInfo() {
        return "*";
    }
}
