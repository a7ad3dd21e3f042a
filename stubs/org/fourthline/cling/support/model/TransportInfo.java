package org.fourthline.cling.support.model;

/** Stand-in for Cling's TransportInfo: the answer to GetTransportInfo. */
public class TransportInfo {
    private final TransportState currentTransportState;

    public TransportInfo(TransportState currentTransportState) {
        this.currentTransportState = currentTransportState;
    }

    public TransportState getCurrentTransportState() {
        return currentTransportState;
    }
}
