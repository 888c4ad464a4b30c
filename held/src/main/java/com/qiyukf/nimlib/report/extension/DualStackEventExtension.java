/*
 * Report extension that adds six fields (family, target, duration, state, code, message) to the
 * fields of the base event extension. writeToParcel and readFromParcel both handle the base class
 * first and then these six fields in one fixed order, so the two lists must change together. toMap
 * adds these fields to the base map under the KEY_ constants, and toString prints that map. equals
 * and hashCode cover both the six fields and the base state, while isSame checks only the type
 * before passing the decision to the base.
 */
package com.qiyukf.nimlib.report.extension;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qiyukf.nimlib.apm.model.BaseEventExtension;

import java.util.Map;
import java.util.Objects;

public class DualStackEventExtension extends BaseEventExtension {

    /**
     * Map keys written by toMap; changing one changes the key that a consumer of the map sees.
     */
    public static final String KEY_FAMILY = "family";
    public static final String KEY_TARGET = "target";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_STATE = "state";
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";

    /**
     * Rebuilds instances through the Parcel constructor, which reads the base fields and then the
     * six local ones.
     */
    public static final Parcelable.Creator<DualStackEventExtension> CREATOR = new Parcelable.Creator() {
        public DualStackEventExtension createFromParcel(Parcel parcel) {
            return new DualStackEventExtension(parcel);
        }

        public DualStackEventExtension[] newArray(int size) {
            return new DualStackEventExtension[size];
        }
    };

    private String family;
    private String target;
    private long duration;
    private int state;
    private int code;
    private String message;

    public DualStackEventExtension() {
        super();
    }

    /**
     * Strings are compared with TextUtils.equals, so two nulls count as equal; all six fields must
     * match before the base comparison decides the result.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DualStackEventExtension)) {
            return false;
        } else {
            DualStackEventExtension other = (DualStackEventExtension) obj;
            if (!TextUtils.equals(getFamily(), other.getFamily())) {
                return false;
            } else if (!TextUtils.equals(getTarget(), other.getTarget())) {
                return false;
            } else if (getDuration() != other.getDuration()) {
                return false;
            } else if (getState() != other.getState()) {
                return false;
            } else if (getCode() != other.getCode()) {
                return false;
            } else if (!TextUtils.equals(getMessage(), other.getMessage())) {
                return false;
            } else {
                return super.equals(obj);
            }
        }
    }

    public int getCode() {
        return this.code;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getFamily() {
        return this.family;
    }

    public String getMessage() {
        return this.message;
    }

    public int getState() {
        return this.state;
    }

    public String getTarget() {
        return this.target;
    }

    /**
     * Covers the same six fields that equals compares, plus the base hash, so equal instances hash
     * alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.family, this.target, this.duration, this.state, this.code, this.message);
    }

    @Override
    public boolean isSame(BaseEventExtension extension) {
        if (!(extension instanceof DualStackEventExtension)) {
            return false;
        } else {
            return super.isSame(extension);
        }
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        // Must read in exactly the order writeToParcel writes: base data, family, target, duration
        // as a long, state, code, message; any mismatch shifts every later read.
        super.readFromParcel(parcel);
        this.family = parcel.readString();
        this.target = parcel.readString();
        this.duration = parcel.readLong();
        this.state = parcel.readInt();
        this.code = parcel.readInt();
        this.message = parcel.readString();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public Map<String, Object> toMap() {
        // Starts from the base map and adds six entries; a base entry with one of these key names
        // would be overwritten.
        Map<String, Object> map = super.toMap();
        map.put(KEY_FAMILY, this.family);
        map.put(KEY_TARGET, this.target);
        map.put(KEY_DURATION, this.duration);
        map.put(KEY_STATE, this.state);
        map.put(KEY_CODE, this.code);
        map.put(KEY_MESSAGE, this.message);
        return map;
    }

    @Override
    public String toString() {
        return toMap().toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.getFamily());
        dest.writeString(this.getTarget());
        dest.writeLong(this.getDuration());
        dest.writeInt(this.getState());
        dest.writeInt(this.getCode());
        dest.writeString(this.getMessage());
    }

    /**
     * The implicit no-argument base constructor runs first, then readFromParcel fills both the
     * base and the local fields.
     */
    public DualStackEventExtension(Parcel parcel) {
        readFromParcel(parcel);
    }

   @Override
    public int describeContents() {
        // Zero signals that the parcel holds no special contents such as file descriptors.
        return 0;
    }
}
