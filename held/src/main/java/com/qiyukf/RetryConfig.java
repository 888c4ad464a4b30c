/*
 * Holds a retry setting made of an enabled flag, asymmetric and symmetry type codes, a retry
 * interval and a TTL time. It is loaded from JSON or passed between processes as a Parcel or by
 * Java serialization. When enabled and the current time is past retryTTL, getCacheKey and
 * isTtlExpired report the setting as active; otherwise they return an empty key and false.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import com.qiyukf.nimlib.push.packet.asymmetric.AsymmetricType;
import com.qiyukf.nimlib.push.packet.symmetry.SymmetryType;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

public class RetryConfig implements Serializable, Parcelable {

    private boolean enabled = false;
    private int asymmetricType = 0;
    private int symmetryType = 0;
    private long retryInterval = 0;
    private long retryTTL = 0;


    public RetryConfig() {

    }

    /**
     * @return "asymmetricType_symmetryType" when enabled and past retryTTL, otherwise an empty string
     */
    public String getCacheKey() {
        // For example, enabled with types 1 and 2 and a retryTTL in the past yields "1_2".
        if (enabled && System.currentTimeMillis() > retryTTL) {
            return asymmetricType + "_" + symmetryType;
        }
        return "";
    }


    public AsymmetricType getAsymmetricType() {
        // The stored int is mapped to the enum by AsymmetricType.value; SymmetryType below works
        // the same way.
        return AsymmetricType.value(asymmetricType);
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public SymmetryType getSymmetryType() {
        return SymmetryType.value(symmetryType);
    }


    public boolean isTtlExpired() {
        // Same condition as getCacheKey, so a non-empty key and a true result always go together.
        return enabled && System.currentTimeMillis() > retryTTL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RetryConfig)) return false;
        RetryConfig that = (RetryConfig) o;
        // All five fields take part, matching hashCode below, so equal configs hash alike.
        return enabled == that.enabled && asymmetricType == that.asymmetricType && symmetryType == that.symmetryType && retryInterval == that.retryInterval && retryTTL == that.retryTTL;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, asymmetricType, symmetryType, retryInterval, retryTTL);
    }

    @Override
    public String toString() {
        return "AB15Test{" +
                "enabled=" + enabled +
                ", asymmetricType=" + asymmetricType +
                ", symmetryType=" + symmetryType +
                ", retryInterval=" + retryInterval +
                ", retryTTL=" + retryTTL +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, and readFromParcel reads the fields back in this
        // same order and with the same types.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.asymmetricType);
        dest.writeInt(this.symmetryType);
        dest.writeLong(this.retryInterval);
        dest.writeLong(this.retryTTL);
    }

    public void setRetryTTL(long retryTTL) {
        this.retryTTL = retryTTL;
    }


    public static final Parcelable.Creator<RetryConfig> CREATOR = new Parcelable.Creator<RetryConfig>() {
        @Override
        public RetryConfig createFromParcel(Parcel source) {
            return new RetryConfig(source);
        }

        @Override
        public RetryConfig[] newArray(int size) {
            return new RetryConfig[size];
        }
    };

    public RetryConfig(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
        // Any nonzero byte reads back as true.
        this.enabled = in.readByte() != 0;
        this.asymmetricType = in.readInt();
        this.symmetryType = in.readInt();
        this.retryInterval = in.readLong();
        this.retryTTL = in.readLong();
    }

    public static RetryConfig fromJson(String jsonStr) {
        RetryConfig retryConfig = new RetryConfig();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Missing keys fall back to false or 0 through the opt getters, so a partial object
            // gives a disabled or zero-valued config rather than an error.
            retryConfig.enabled = jsonObject.optBoolean("enabled");
            retryConfig.asymmetricType = jsonObject.optInt("asymmetricType");
            retryConfig.symmetryType = jsonObject.optInt("symmetryType");
            retryConfig.retryInterval = jsonObject.optLong("retryInterval");
            retryConfig.retryTTL = jsonObject.optLong("retryTTL");
            return retryConfig;
        } catch (Throwable e) {
            Logger2.error("AB15Test", "AB15Test fromJson error,json = " + jsonStr, e);
        }

        return retryConfig;
    }
}
