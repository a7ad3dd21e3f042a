package org.fourthline.cling.support.lastchange;

/** Stand-in for Cling's EventedValue: one state variable value carried in a LastChange event. */
public abstract class EventedValue<V> {
    private final V value;

    protected EventedValue(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }

    /** The variable's element in LastChange XML, e.g. {@code <TransportState val="PLAYING"/>}. */
    public String toXml() {
        return "<" + getClass().getSimpleName() + " val=\"" + value + "\"/>";
    }
}
