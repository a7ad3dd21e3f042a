package org.fourthline.cling.support.renderingcontrol.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChangeParser;
import org.w3c.dom.Element;

/** Stand-in for Cling's RenderingControlLastChangeParser. */
public class RenderingControlLastChangeParser extends LastChangeParser {
    @Override
    protected EventedValue<?> createValue(String name, Element element) {
        // Only Volume is read, and every other variable is dropped.
        if ("Volume".equals(name)) {
            return new RenderingControlVariable.Volume(
                    new ChannelVolume(element.getAttribute("channel"), Integer.valueOf(element.getAttribute("val"))));
        }
        return null;
    }
}
