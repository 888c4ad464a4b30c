/*
 * A Parcelable value made of an app, a skcName, a pid and a deviceNum, with value-based equality.
 * Equality and hashing both use all four fields, so equal instances behave as the same map key.
 * Writing to and reading from a Parcel follow the same field order.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SkcSerial implements Parcelable {
    private String app;
    private String skcName;
    private int pid;
    private String deviceNum;

    public String getSkcName() {
        return this.skcName;
    }

    public SkcSerial(String app, String skcName, int pid) {
        // Defaults deviceNum to "0". A three-argument instance therefore equals only instances
        // whose deviceNum is also "0".
        this(app, skcName, pid, "0");
    }

    public SkcSerial(String app, String skcName, int pid, String deviceNum) {
        this.app = app;
        this.skcName = skcName;
        this.pid = pid;
        this.deviceNum = deviceNum;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SkcSerial.class == obj.getClass()) {
            SkcSerial other = (SkcSerial) obj;
            return this.pid == other.pid && ObjectUtil.isEqual(this.app, other.app) && ObjectUtil.isEqual(this.skcName, other.skcName) && ObjectUtil.isEqual(this.deviceNum, other.deviceNum);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes. The
        // pid is boxed to fit the Object array.
        return Arrays.hashCode(new Object[]{this.app, this.skcName, Integer.valueOf(this.pid), this.deviceNum});
    }

    public String toString() {
        return "SKCSerial{app='" + this.app + '\'' + ", skcName='" + this.skcName + '\'' + ", pid=" + this.pid + ", deviceNum='" + this.deviceNum + '\'' + '}';
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.app);
        dest.writeString(this.skcName);
        dest.writeInt(this.pid);
        dest.writeString(this.deviceNum);
    }

    /**
     * Reads in writeToParcel's order: string, string, int, string.
     */
    public SkcSerial(Parcel in) {
        this.app = in.readString();
        this.skcName = in.readString();
        this.pid = in.readInt();
        this.deviceNum = in.readString();
    }

    public static final Creator<SkcSerial> CREATOR = new Creator<SkcSerial>() {
        public SkcSerial createFromParcel(Parcel source) {
            return new SkcSerial(source);
        }

        public SkcSerial[] newArray(int size) {
            return new SkcSerial[size];
        }
    };
}
