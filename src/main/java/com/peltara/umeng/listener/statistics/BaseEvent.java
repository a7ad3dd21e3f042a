/*
 * An analytics event: an id and an optional map of string parameters, both fixed at construction.
 * The map is kept as passed, not copied, so later changes made by the caller show through
 * getMapValue.
 */
package com.peltara.umeng.listener.statistics;

import java.util.Map;

public class BaseEvent {

    private final String id;
    private final Map<String, String> mapValue;

    /**
     * @param id 事件id
     */
    public BaseEvent(String id) {
        this(id, null);
    }

    /**
     * @param id       事件id
     * @param mapValue 事件的参数, may be null
     */
    public BaseEvent(String id, Map<String, String> mapValue) {
        this.id = id;
        this.mapValue = mapValue;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getMapValue() {
        return mapValue;
    }
}
