/*
 * Holds a request parameter as a fixed name and a value of any type.
 */
package com.peltara.literacy.network.internal;

/**
 * One form parameter of a request.
 */
public class BasicNameValuePair {
    private final String name;
    private final Object value;

    public BasicNameValuePair(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Prints as name=value, e.g. ("page", 2) gives page=2.
        return name + "=" + value;
    }
}
