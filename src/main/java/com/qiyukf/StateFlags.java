/*
 * Holds three one-way flags, read, acked and closed, each starting false. The setters only turn a
 * flag on, and nothing here turns one off.
 */
package com.qiyukf;

class StateFlags implements StateHolder {

    private boolean read = false;
    private boolean acked = false;
    private boolean closed = false;

    public StateFlags() {
    }

    public boolean isAcked() {
        return acked;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setAcked() {
        acked = true;
    }

    public void setRead() {
        read = true;
    }

    public void setClosed() {
        closed = true;
    }
}
