package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;

/** Stand-in for Cling's RenderingControlVariable: the RenderingControl variables a LastChange carries. */
public class RenderingControlVariable {

    public static class Volume extends EventedValue<ChannelVolume> {
        public Volume(ChannelVolume value) {
            super(value);
        }

        @Override
        public String toXml() {
            return "<Volume channel=\"" + getValue() + "\" val=\"" + getValue().getVolume() + "\"/>";
        }
    }
}
