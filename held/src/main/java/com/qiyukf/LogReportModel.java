/*
 * Models a log-upload report as an APM event: it holds the log size and log URL, and serializes
 * them both to a Parcel and to a key/value map. The Parcel layout is the base-class fields first,
 * then logSize as a long, then logUrl as a string. writeToParcel and readFromParcel must keep that
 * order in step. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import com.qiyukf.nimlib.apm.model.ApmEvent;
import com.qiyukf.nimlib.apm.model.BaseEventModel;

import java.util.Map;
import java.util.Objects;

public class LogReportModel extends BaseEventModel<ApmEvent> {
    /**
     * The Android Parcelable mechanism uses this creator to rebuild instances, and
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<LogReportModel> CREATOR = new Parcelable.Creator<LogReportModel>() {
        @Override
        public LogReportModel createFromParcel(Parcel parcel) {
            return new LogReportModel(parcel);
        }

        @Override
        public LogReportModel[] newArray(int size) {
            return new LogReportModel[size];
        }
    };

    /**
     * 日志大小
     */
    private long logSize;

    /**
     * 日志地址
     */
    private String logUrl;

    public LogReportModel() {
    }

    /**
     * readFromParcel reads the base fields and then logSize and logUrl.
     */
    public LogReportModel(Parcel in) {
        readFromParcel(in);
    }

    public void setLogSize(long logSize) {
        this.logSize = logSize;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    @Override
    public long getPriority() {
        // The priority is a constant, so every instance reports the same value.
        return 10000;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Parcelable.Creator<ApmEvent> getCreator() {
        // Returns the creator of ApmEvent, the generic type of the base class, not this class's
        // own CREATOR.
        return ApmEvent.CREATOR;
    }

    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        // Fills the caller's map in place and returns that same map. Existing entries under these
        // three keys are overwritten, and report_time is the base-class start time.
        map.put("log_size", logSize);
        map.put("log_url", logUrl);
        map.put("report_time", getStartTime());
        return map;
    }

    @Override
    public String getEventKey() {
        return "nim_sdk_log_report";
    }

    @Override
    public void readFromParcel(Parcel in) {
        // The base fields must be read first so that the stream position matches the order used in
        // writeToParcel.
        super.readFromParcel(in);
        logSize = in.readLong();
        logUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror readFromParcel exactly, or logSize and logUrl would be read
        // from the wrong offsets.
        super.writeToParcel(dest, flags);
        dest.writeLong(logSize);
        dest.writeString(logUrl);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality also requires the base-class fields to match, via super.equals.
        if (!(o instanceof LogReportModel) || !super.equals(o)) {
            return false;
        }
        LogReportModel that = (LogReportModel) o;
        // Objects.equals counts two null URLs as equal.
        return logSize == that.logSize && Objects.equals(logUrl, that.logUrl);
    }

    @Override
    public int hashCode() {
        // The super hash is included because equality also depends on super.equals.
        return Objects.hash(super.hashCode(), logSize, logUrl);
    }
}
