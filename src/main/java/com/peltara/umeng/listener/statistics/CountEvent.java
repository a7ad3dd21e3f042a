/*
 * Counting statistics event that only forwards an id and an optional string-to-string parameter
 * map to BaseEvent.
 */
package com.peltara.umeng.listener.statistics;

import java.util.Map;

public class CountEvent extends BaseEvent {

    /**
     * 计数型的统计事件
     *
     * @param id 事件id
     */
    public CountEvent(String id) {
        super(id);
    }

    public CountEvent(String id, Map<String, String> mapValue) {
        super(id, mapValue);
    }

}
