/*
 * Holds an immutable snapshot of a network's state: type, connected flag, carrier, an
 * elapsed-realtime stamp and an optional signal strength. Snapshots compare by value and can cross
 * Android Parcels. They can also be exported in bulk to a JSON array. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. Nullable Boolean and Integer fields
 * are carried with an extra marker byte.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkInfo implements Serializable, Parcelable {

    /**
     * Raw Creator that rebuilds each instance through the Parcel constructor, so the framework can
     * unmarshal what writeToParcel produced.
     */
    public static final Creator<NetworkInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new NetworkInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new NetworkInfo[size];
        }
    };

    @Nullable
    private final Integer type;
    @Nullable
    private final Boolean connected;
    @Nullable
    private final String carrier;
    private final long elapsedRealtime;
    /**
     * Not annotated, but may be null; writeToParcel and toJsonArray both handle that case.
     */
    private final Integer signalStrength;

    public NetworkInfo(@Nullable Integer type, @Nullable Boolean connected, @Nullable String carrier,
                long elapsedRealtime, Integer signalStrength) {
        this.type = type;
        this.connected = connected;
        this.carrier = carrier;
        this.elapsedRealtime = elapsedRealtime;
        this.signalStrength = signalStrength;
    }

    @Nullable
    public String getCarrier() {
        return carrier;
    }

    @Nullable
    public Integer getType() {
        return type;
    }

    @NonNull
    public String getTypeName() {
        // A null type gives an empty string instead of being passed to NetworkTypeUtil.
        return type == null ? "" : NetworkTypeUtil.getTypeName(type);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass is never equal to a plain
        // NetworkInfo.
        if (o == null || NetworkInfo.class != o.getClass()) {
            return false;
        }

        NetworkInfo that = (NetworkInfo) o;

        // elapsedRealtime takes part, so two snapshots of the same network taken at different
        // moments are unequal.
        return elapsedRealtime == that.elapsedRealtime
            && Objects.equals(type, that.type)
            && Objects.equals(connected, that.connected)
            && Objects.equals(carrier, that.carrier)
            && Objects.equals(signalStrength, that.signalStrength);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, connected, carrier, elapsedRealtime, signalStrength);
    }

    @Override
    @NonNull
    public String toString() {
        return "NIMNetworkInfo{" +
            "type=" + type +
            ", isConnected=" + connected +
            ", carrier='" + carrier + '\'' +
            ", elapsedRealtime=" + elapsedRealtime +
            ", signalStrength=" + signalStrength +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its kind, which lets a null type survive the round trip.
        dest.writeValue(this.type);
        // Boolean.TRUE is written as 1 and null as 2. The reader turns 2 back into null and any
        // other nonzero byte into true.
        dest.writeByte(this.connected == null ? (byte) 2 : this.connected ? (byte) 1 : (byte) 0);
        dest.writeString(this.carrier);
        dest.writeLong(this.elapsedRealtime);
        // A presence byte comes first: for example, a strength of -85 is written as byte 1 then
        // int -85, while null is only byte 0.
        if (this.signalStrength == null) {
            dest.writeByte((byte) 0);
            return;
        }
        dest.writeByte((byte) 1);
        dest.writeInt(this.signalStrength);
    }

    /**
     * Returns an empty array when the helper reports the collection empty. Null entries are
     * skipped, so the array can be shorter than the input.
     */
    public static JSONArray toJsonArray(boolean utcFormat, Collection<NetworkInfo> networkInfos) {
        JSONArray array = new JSONArray();
        if (CollectionUtils2.isEmpty(networkInfos)) {
            return array;
        }
        for (NetworkInfo t : networkInfos) {
            if (t == null) {
                continue;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("type", t.type);
                json.put("isConnected", t.connected);
                json.put("carrier", t.carrier);
                // A stamp of zero or less is written as 0. A positive stamp is converted through
                // TimeUtil, in the form chosen by utcFormat.
                json.put("time", t.elapsedRealtime <= 0 ? 0 : TimeUtil.toTimestamp(utcFormat, t.elapsedRealtime));
                if (t.signalStrength != null) {
                    json.put("signalStrength", t.signalStrength);
                }
            } catch (Exception e) {
                Logger2.error("NIMNetworkInfo", "NIMNetworkInfo toJson error. " + e);
            }
            array.put(json);
        }
        return array;
    }

    /**
     * Mirrors writeToParcel field by field, so any change to one must be made to the other.
     */
    public NetworkInfo(Parcel in) {
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        byte connectedByte = in.readByte();
        // Byte 2 becomes null, 0 becomes false, and any other value becomes true.
        this.connected = connectedByte == 2 ? null : connectedByte != 0;
        this.carrier = in.readString();
        this.elapsedRealtime = in.readLong();
        // A zero flag means no int follows, so none is read.
        if (in.readByte() == 0) {
            this.signalStrength = null;
        } else {
            this.signalStrength = in.readInt();
        }
    }
}
