package com.qiyukf;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Captures one statistics event: its type, the local wall-clock time when it was built, whether
 * time had been corrected through NTP, and the corrected time. The public constructor reads the
 * clock and the TimeUtil helpers. toJsonArray and fromJsonArray turn lists of events into JSON and
 * back, using the keys "type", "localTimestamp", "isNtp" and "time". The private constructor
 * restores stored values exactly, so a rebuilt event keeps its recorded times instead of taking
 * new ones.
 */
public class BinderDeadEvent implements Serializable {


    @NonNull
    private final StatEvent type;
    private final long localTimestamp; // 本地时间戳（ms）
    private final boolean isNtp;
    /**
     * When isNtp is false this is whatever TimeUtil.correctTime returns for an uncorrected clock.
     */
    private final long time; // 实际纠正后的某个时间戳（ms)

    public BinderDeadEvent(StatEvent type) {
        // A null type becomes UNKNOWN, so the @NonNull field and getValue() in toJsonArray always
        // have a value.
        this.type = type == null ? StatEvent.UNKNOWN : type;
        this.localTimestamp = System.currentTimeMillis();
        this.isNtp = TimeUtil.isNtpSynced(); // 是否用ntp矫正过
        // Must run after isNtp and localTimestamp are assigned, because both are passed to
        // correctTime.
        this.time = TimeUtil.correctTime(isNtp, localTimestamp);
    }


    /**
     * 列表转json
     */
    @NonNull
    public static JSONArray toJsonArray(Collection<BinderDeadEvent> list) {
        final JSONArray jsonArray = new JSONArray();
        if (!CollectionUtils2.isEmpty(list)) {
            for (BinderDeadEvent item : list) {
                // Null entries are skipped, so the array can be shorter than the input collection.
                if (item == null) {
                    continue;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("type", item.type.getValue());
                    object.put("localTimestamp", item.localTimestamp);
                    object.put("isNtp", item.isNtp);
                    object.put("time", item.time);
                } catch (Throwable e) {
                    Logger2.error("NIMBinderDeadEvent", "toJson error. " + e);
                }
                jsonArray.put(object);
            }
        }
        return jsonArray;
    }

    /**
     * json转列表
     *
     * @param array 数组
     * @return 实例列表
     */
    @NonNull
    public static LinkedList<BinderDeadEvent> fromJsonArray(JSONArray array) {
        final LinkedList<BinderDeadEvent> list = new LinkedList<>();
        // Requires a non-null array. Entries that are not JSON objects are skipped.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                // Each missing key keeps these defaults. For example, {"type":3} gives
                // StatEvent.fromValue(3) with both timestamps 0 and isNtp false.
                StatEvent type = StatEvent.UNKNOWN;
                long localTimestamp = 0L;
                boolean isNtp = false;
                long time = 0L;
                // 事件类型
                if (object.has("type")) {
                    type = StatEvent.fromValue(object.optInt("type", type.getValue()));
                }
                // 本地时间戳
                if (object.has("localTimestamp")) {
                    localTimestamp = object.optLong("localTimestamp");
                }
                // 是否ntp
                if (object.has("isNtp")) {
                    isNtp = object.optBoolean("isNtp");
                }
                // 实时时间戳
                if (object.has("time")) {
                    time = object.optLong("time");
                }

                BinderDeadEvent item = new BinderDeadEvent(type, localTimestamp, isNtp, time);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Assigns stored values exactly, with no clock read and no null check on type.
     */
    private BinderDeadEvent(StatEvent type, long localTimestamp, boolean isNtp, long time) {
        this.type = type;
        this.localTimestamp = localTimestamp;
        this.isNtp = isNtp;
        this.time = time;
    }

}
