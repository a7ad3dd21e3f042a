package org.fourthline.cling.support.avtransport.lastchange;

import org.fourthline.cling.support.lastchange.EventedValue;

/** Stand-in for Cling's AVTransportVariable: the AVTransport variables a LastChange carries. */
public class AVTransportVariable {

    /**
     * Only TransportState and RelativeTimePosition exist here; Cling declares a class for each
     * AVTransport state variable.
     */
    public static class TransportState extends EventedValue<org.fourthline.cling.support.model.TransportState> {
        public TransportState(org.fourthline.cling.support.model.TransportState value) {
            super(value);
        }
    }

    public static class RelativeTimePosition extends EventedValue<String> {
        public RelativeTimePosition(String value) {
            super(value);
        }
    }
}
