package com.peltara.literacy.db.orm;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A download of one user (DownloadDaoWrapper): the resource's id and type, the state (0 running,
 * 1 paused, 2 finished).
 */
@Entity
public class DownloadEntity {
    @Id(autoincrement = true)
    private Long _id;
    private int id;
    private String type;
    private int userId;
    private int state;
    /** Whether this download has been reported to the server; kept in memory only. */
    @Transient
    private boolean post;

    @Generated(hash = 1906093651)
    public DownloadEntity(Long _id, int id, String type, int userId, int state) {
        this._id = _id;
        this.id = id;
        this.type = type;
        this.userId = userId;
        this.state = state;
    }

    @Generated(hash = 1671715506)
    public DownloadEntity() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getPost() {
        return this.post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }
}
