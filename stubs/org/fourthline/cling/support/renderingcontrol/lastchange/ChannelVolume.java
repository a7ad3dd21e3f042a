package org.fourthline.cling.support.renderingcontrol.lastchange;

/** Stand-in for Cling's ChannelVolume: the volume of one channel (e.g. Master). */
public class ChannelVolume {
    private final String channel;
    private final Integer volume;

    public ChannelVolume(String channel, Integer volume) {
        this.channel = channel;
        this.volume = volume;
    }

    public Integer getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        // Gives only the channel, which Volume.toXml writes as its channel attribute.
        return channel;
    }
}
