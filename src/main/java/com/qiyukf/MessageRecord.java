/*
 * A Parcelable value holding a session id, a name, source and target DnsStrategy values and a
 * creation time. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. Enums travel as ordinals, with -1 standing for null.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageRecord implements Parcelable {

    private String sessionId;
    private String name;

    private DnsStrategy sourceType;
    private DnsStrategy targetType;
    private long timestamp;


    public MessageRecord(String sessionId, String name, DnsStrategy sourceType, DnsStrategy targetType) {
        this.sessionId = sessionId;
        this.name = name;
        this.sourceType = sourceType;
        this.targetType = targetType;
        // The timestamp is taken at construction in epoch milliseconds, and setTimestamp can later
        // replace it.
        this.timestamp = System.currentTimeMillis();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DnsStrategy getSourceType() {
        return this.sourceType;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public DnsStrategy getTargetType() {
        return this.targetType;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeString(this.name);
        // An ordinal of -1 marks a null enum. Reordering the DnsStrategy constants would change
        // what a stored ordinal means when it is read back.
        dest.writeInt(this.sourceType == null ? -1 : this.sourceType.ordinal());
        dest.writeInt(this.targetType == null ? -1 : this.targetType.ordinal());
        dest.writeLong(this.timestamp);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTargetType(DnsStrategy targetType) {
        this.targetType = targetType;
    }

    public void setSourceType(DnsStrategy sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The reads must mirror writeToParcel exactly: two strings, two ints, then one long. Any
     * mismatch shifts every later field.
     */
    public MessageRecord(Parcel in) {
        this.sessionId = in.readString();
        this.name = in.readString();
        int tmpSourceType = in.readInt();
        // For example, a written 2 becomes DnsStrategy.values()[2], while -1 restores null.
        this.sourceType = tmpSourceType == -1 ? null : DnsStrategy.values()[tmpSourceType];
        int tmpTargetType = in.readInt();
        this.targetType = tmpTargetType == -1 ? null : DnsStrategy.values()[tmpTargetType];
        this.timestamp = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MessageRecord> CREATOR = new Parcelable.Creator<MessageRecord>() {
        public MessageRecord createFromParcel(Parcel source) {
            return new MessageRecord(source);
        }

        public MessageRecord[] newArray(int size) {
            return new MessageRecord[size];
        }
    };
}
