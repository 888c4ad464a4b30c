/*
 * Event extension that records one operation: a nullable code, its type, target, description,
 * success flag and start and end times. Values arrive through the setters, the five-argument
 * constructor, or a Parcel. The same fields are written back to a Parcel in the same order and
 * flattened into a map whose duration is endTime minus startTime. Equality covers every field,
 * while isSame ignores the two timestamps.
 */
package com.qiyukf;

import android.os.Parcel;

import com.qiyukf.nimlib.apm.model.BaseEventExtension;

import java.util.Map;
import java.util.Objects;

public abstract class OperationEventExtension extends BaseEventExtension {


    /**
     * Boxed so that "no code" can be told apart from 0. toMap omits a null code, and
     * readValue/writeValue carry the null through a Parcel.
     */
    private Integer code = null;

    private String operationType = null;
    private String target = null;
    private String description = null;
    private boolean succeed = false;
    private long startTime = 0;
    private long endTime = 0;

    public OperationEventExtension() {
    }

    public OperationEventExtension(Integer code, String opType, String target, String description, boolean succeed) {
        this.code = code;
        this.operationType = opType;
        this.target = target;
        this.description = description;
        this.succeed = succeed;
    }

    /**
     * Fields are filled only from the Parcel, so the Parcel must have been written by
     * writeToParcel of this class hierarchy.
     */
    public OperationEventExtension(Parcel in) {
        readFromParcel(in);
    }

    public Integer getCode() {
        return code;
    }

    public String getOperationType() {
        return operationType;
    }

    public boolean isSucceed() {
        return succeed;
    }

    @Override
    public boolean equals(Object o) {
        // Equality requires the base class to be equal first, then all seven fields, including
        // both timestamps.
        if (!super.equals(o))
            return false;
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OperationEventExtension that = (OperationEventExtension) o;
        return super.equals(o)
            && Objects.equals(code, that.code)
            && succeed == that.succeed
            && startTime == that.startTime
            && endTime == that.endTime
            && Objects.equals(operationType, that.operationType)
            && Objects.equals(target, that.target)
            && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), code, operationType, target, description, succeed, startTime, endTime);
    }

    /**
     * Looser than equals: two operations match when the base isSame holds and code, success flag,
     * type, target and description agree, even if their start and end times differ.
     */
    @Override
    public boolean isSame(BaseEventExtension o) {
        if (!(o instanceof OperationEventExtension)) {
            return false;
        }

        OperationEventExtension other = (OperationEventExtension) o;
        if (equals(other))
            return true;

        return super.isSame(o)
            && Objects.equals(code, other.code)
            && succeed == other.succeed
            && Objects.equals(operationType, other.operationType)
            && Objects.equals(target, other.target)
            && Objects.equals(description, other.description);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads must follow exactly the order used in writeToParcel: base fields, code, the three
        // strings, the flag as one byte, then start and end. Any reordering would misalign every
        // later field.
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        operationType = in.readString();
        target = in.readString();
        description = in.readString();
        succeed = in.readByte() != 0;
        startTime = in.readLong();
        endTime = in.readLong();
    }

    /**
     * Takes a primitive int, so after this call the code is never null again; only the
     * constructors or a Parcel can leave it null.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // The success flag is always present in the map, while code, operation_type, target and
        // description are added only when non-null.
        map.put("succeed", succeed);

        if (this.code != null)
            map.put("code", code);
        if (this.operationType != null)
            map.put("operation_type", operationType);
        if (this.target != null)
            map.put("target", target);
        if (this.description != null)
            map.put("description", description);

        // Example: start 1000 and end 1350 give a duration of 350. If neither time was set the
        // duration is 0. If only start was set the result is negative.
        map.put("duration", endTime - startTime);

        return map;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(code);
        dest.writeString(operationType);
        dest.writeString(target);
        dest.writeString(description);
        dest.writeByte((byte) (succeed ? 1 : 0));
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
