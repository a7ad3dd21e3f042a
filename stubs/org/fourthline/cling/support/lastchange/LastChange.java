package org.fourthline.cling.support.lastchange;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Stand-in for Cling's LastChange: the evented values of one LastChange event, per instance. */
public class LastChange {
    private final Map<Integer, List<EventedValue<?>>> instances;

    public LastChange(LastChangeParser parser, String xml) throws Exception {
        instances = parser.parse(xml);
    }

    public <EV extends EventedValue> EV getEventedValue(int instanceID, Class<EV> type) {
        List<EventedValue<?>> values = instances.get(instanceID);
        for (EventedValue<?> v : values == null ? Collections.<EventedValue<?>>emptyList() : values) {
            if (type.isInstance(v)) return type.cast(v);
        }
        return null;
    }
}
