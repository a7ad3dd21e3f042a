/*
 * Process-wide settings: the position-callback flag lives on the single instance from getInstance,
 * while volume is a static field read and written without it.
 */
package com.peltara.screen;

/**
 * Shared casting settings: the volume last read from or sent to the renderer, and whether the
 * renderer sends its play position in LastChange events.
 */
public class Config {
    public static int volume;

    private static final Config INSTANCE = new Config();

    private boolean hasRelTimePosCallback;

    public static Config getInstance() {
        return INSTANCE;
    }

    public void setHasRelTimePosCallback(boolean hasRelTimePosCallback) {
        this.hasRelTimePosCallback = hasRelTimePosCallback;
    }
}
