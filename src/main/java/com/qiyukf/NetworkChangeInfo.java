/*
 * Snapshot of a network change that can travel in a Parcel or be serialised. writeToParcel and the
 * Parcel constructor form a matched pair: they write and read the same fields in the same order,
 * with a marker byte for each nullable value, so a change to one must be mirrored in the other.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class NetworkChangeInfo implements Serializable, Parcelable {

    private final boolean isConnected;
    @Nullable
    private final NetworkStatus networkStatus;
    @Nullable
    private final Integer signalStrength;
    /**
     * Nullable Booleans; null is kept distinct from false through parcelling.
     */
    private Boolean netCapabilityValidated;
    private Boolean netCapabilityInternet;

    public NetworkChangeInfo(boolean connected,
                             @Nullable NetworkStatus networkStatus, @Nullable Integer signalStrength, Boolean netCapabilityValidated, Boolean netCapabilityInternet) {
        isConnected = connected;
        this.networkStatus = networkStatus;
        this.signalStrength = signalStrength;
        this.netCapabilityValidated = netCapabilityValidated;
        this.netCapabilityInternet = netCapabilityInternet;
    }

    public Boolean getNetCapabilityInternet() {
        return netCapabilityInternet;
    }

    public Boolean getNetCapabilityValidated() {
        return netCapabilityValidated;
    }

    @Nullable
    public NetworkStatus getNetworkStatus() {
        return networkStatus;
    }

    @Nullable
    public Integer getSignalStrength() {
        return signalStrength;
    }

    public boolean isConnectedFlag() {
        return isConnected;
    }

    @Override
    public String toString() {
        return "NetworkChangeInfo{" +
                "isConnected=" + isConnected +
                ", networkStatus=" + networkStatus +
                ", signalStrength=" + signalStrength +
                ", netCapabilityValidated=" + netCapabilityValidated +
                ", netCapabilityInternet=" + netCapabilityInternet +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order on the wire: connected byte, status flag then value, strength flag then
        // value, then one byte each for the two capabilities.
        dest.writeByte((byte) (isConnected ? 1 : 0));
        if (networkStatus == null) {
            dest.writeByte((byte) (0)); //  means null
        } else {
            dest.writeByte((byte) (1)); //  means not null
            // The status travels as its int value and is rebuilt with NetworkStatus.fromValue on
            // the reading side.
            dest.writeInt(networkStatus.getValue());
        }
        if (signalStrength == null) {
            dest.writeByte((byte) (0)); //  means null
        } else {
            dest.writeByte((byte) (1)); //  means not null
            dest.writeInt(signalStrength);
        }

        // A three-state Boolean fits in one byte without a separate flag: 0 is null, 1 true, 2
        // false.
        if (netCapabilityValidated == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte(netCapabilityValidated ? (byte) 1 : (byte) 2);
        }

        if (netCapabilityInternet == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte(netCapabilityInternet ? (byte) 1 : (byte) 2);
        }
    }

    public static final Creator<NetworkChangeInfo> CREATOR = new Creator<NetworkChangeInfo>() {
        @Override
        public NetworkChangeInfo createFromParcel(Parcel source) {
            return new NetworkChangeInfo(source);
        }

        @Override
        public NetworkChangeInfo[] newArray(int size) {
            return new NetworkChangeInfo[size];
        }
    };

    public NetworkChangeInfo(Parcel source) {
        // Any nonzero byte reads as connected, matching the 1 or 0 that writeToParcel writes.
        this.isConnected = source.readByte() != 0;
        byte b = source.readByte();
        this.networkStatus = b == 0 ? null : NetworkStatus.fromValue(source.readInt());

        b = source.readByte();
        this.signalStrength = b == 0 ? null : source.readInt();

        b = source.readByte();
        // Decodes the three-state byte: 0 gives null, 1 true, and 2 or any other value false.
        this.netCapabilityValidated = b == 0 ? null : (b == 1);

        b = source.readByte();
        this.netCapabilityInternet = b == 0 ? null : (b == 1);
    }
}
