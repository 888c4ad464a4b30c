/*
 * A mutable record of a session's type, id, name and creation time, with plain getters and setters
 * and no validation. Fields hold 0 or null until they are set.
 */
package com.qiyukf;

public class SessionRecord implements Identifiable {

    private int type;

    private long id;

    private long createTime;

    private String name;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
