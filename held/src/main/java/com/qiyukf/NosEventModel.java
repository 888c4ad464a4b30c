/*
 * Event record for nos operations that adds send count, byte and time counters to the fields
 * inherited from BaseEventModel. The counters cross Parcel after the base fields, read and written
 * in the same order, and take part in equals and hashCode. toMap flattens the event, plus the
 * current trace id from CommandDispatcher, into a report map whose extension list holds one map
 * per non-null extension item.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import com.qiyukf.nimlib.apm.model.BaseEventModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 操作事件中的nos事件实体
 */

public class NosEventModel extends BaseEventModel<ParcelableState> {
    /**
     * 请求发送数量上报参数
     */
    private long sendCount = 0L;
    /**
     * 请求发送流量上报参数
     */
    private long sendBytes = 0L;
    /**
     * 请求发送耗时上报参数
     */
    private long sendTime = 0L;

    public long getSendTime() {
        return sendTime;
    }

    public long getSendBytes() {
        return sendBytes;
    }

    /**
     * Equality needs the exact same runtime class, equal base fields through super.equals, and all
     * three counters equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NosEventModel that = (NosEventModel) o;
        return sendCount == that.sendCount
                && sendBytes == that.sendBytes
                && sendTime == that.sendTime;
    }

    @Override
    public String getEventKey() {
        return "nos";
    }

    @Override
    public Creator<ParcelableState> getCreator() {
        return ParcelableState.CREATOR;
    }

    /**
     * Mixes the base hash with the three counters, matching the fields compared in equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), sendCount, sendBytes, sendTime);
    }

    /**
     * Reads the base fields first, then sendCount, sendBytes and sendTime, the order writeToParcel
     * writes them; changing one order without the other shifts every value.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        sendCount = source.readLong();
        sendBytes = source.readLong();
        sendTime = source.readLong();
    }

    /**
     * Fills the caller's map in place and returns it; user_id, action and trace_id are skipped
     * when null, start_time, duration and state are always put, and the three counters are not
     * added.
     */
    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        String traceId = CommandDispatcher.getInstance().getTraceId();
        if (getUserId() != null) {
            map.put("user_id", getUserId());
        }
        if (getAction() != null) {
            map.put("action", getAction());
        }
        if (traceId != null) {
            map.put("trace_id", traceId);
        }
        map.put("start_time", getStartTime());
        map.put("duration", getDuration());
        map.put("state", getState());
        List<ParcelableState> extension = getExtension();
        if (extension != null) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (ParcelableState item : extension) {
                // Every item is cast to OperationEventExtension, so any other ParcelableState type
                // throws ClassCastException; null items are skipped.
                OperationEventExtension extension1 = (OperationEventExtension) item;
                if (extension1 == null) {
                    continue;
                }
                Map<String, Object> map1 = extension1.toMap();
                list.add(map1);
            }
            // The extension key is absent when getExtension returns null, and holds an empty list
            // when every item is null.
            map.put("extension", list);
        }
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(sendCount);
        dest.writeLong(sendBytes);
        dest.writeLong(sendTime);
    }

    /**
     * 请求发送耗时上报设置
     */
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * 请求发送流量上报设置
     */
    public void setSendBytes(long sendBytes) {
        this.sendBytes = sendBytes;
    }

    public NosEventModel() {
    }

    /**
     * readFromParcel reads the base fields and then sendCount, sendBytes and sendTime.
     */
    public NosEventModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Rebuilds instances through the Parcel constructor, which delegates to readFromParcel.
     */
    public static final Creator<NosEventModel> CREATOR = new Creator() {
        public NosEventModel createFromParcel(Parcel source) {
            return new NosEventModel(source);
        }

        public NosEventModel[] newArray(int size) {
            return new NosEventModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
