package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;
import org.fourthline.cling.support.lastchange.LastChangeParser;
import org.w3c.dom.Element;

/** Stand-in for Cling's AVTransportLastChangeParser. */
public class AVTransportLastChangeParser extends LastChangeParser {
    @Override
    protected EventedValue<?> createValue(String name, Element element) {
        String val = element.getAttribute("val");
        // Only TransportState and RelativeTimePosition are read, and every other variable gives
        // null and is dropped; Cling's parser reads every AVTransport variable.
        if ("TransportState".equals(name)) {
            return new AVTransportVariable.TransportState(org.fourthline.cling.support.model.TransportState.valueOf(val));
        }
        if ("RelativeTimePosition".equals(name)) {
            return new AVTransportVariable.RelativeTimePosition(val);
        }
        return null;
    }
}
