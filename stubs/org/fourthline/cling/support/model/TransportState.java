package org.fourthline.cling.support.model;

/** Stand-in for Cling's TransportState: the AVTransport states a renderer reports. */
public enum TransportState {
    /**
     * Lacks Cling's RECORDING, PAUSED_RECORDING and CUSTOM states.
     */
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, NO_MEDIA_PRESENT
}
