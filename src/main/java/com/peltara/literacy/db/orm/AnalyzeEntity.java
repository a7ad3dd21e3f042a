package com.peltara.literacy.db.orm;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One tracked event waiting for upload (EventEmitter): time, name and up to four values.
 */
@Entity
public class AnalyzeEntity {
    @Id(autoincrement = true)
    private Long _id;
    private long timestamp;
    private String event;
    private String p1;
    private String p2;
    private String p3;
    private String p4;
    private String device_id;
    private long eid;
    private String client_time;

    @Generated(hash = 1480355346)
    public AnalyzeEntity(Long _id, long timestamp, String event, String p1, String p2, String p3,
            String p4, String device_id, long eid, String client_time) {
        this._id = _id;
        this.timestamp = timestamp;
        this.event = event;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.device_id = device_id;
        this.eid = eid;
        this.client_time = client_time;
    }

    @Generated(hash = 1216181390)
    public AnalyzeEntity() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getEvent() {
        return this.event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getP1() {
        return this.p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return this.p2;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getP3() {
        return this.p3;
    }

    public void setP3(String p3) {
        this.p3 = p3;
    }

    public String getP4() {
        return this.p4;
    }

    public void setP4(String p4) {
        this.p4 = p4;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getEid() {
        return this.eid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public String getClient_time() {
        return this.client_time;
    }

    public void setClient_time(String client_time) {
        this.client_time = client_time;
    }
}
