/*
 * A BaseEvent that also carries an int value for a counted statistic; the constructor without a
 * map leaves the parameter map null through BaseEvent(id).
 */
package com.peltara.umeng.listener.statistics;

import java.util.Map;

public class ValueEvent extends BaseEvent {

    private final int value;

    /**
     * 计算型的统计事件
     *
     * @param id       事件id
     * @param mapValue 事件的参数
     * @param value    事件的值
     */
    public ValueEvent(String id, Map<String, String> mapValue, int value) {
        super(id, mapValue);
        this.value = value;
    }

    public ValueEvent(String id, int value) {
        super(id);
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
