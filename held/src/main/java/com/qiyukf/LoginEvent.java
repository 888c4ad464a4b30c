/*
 * Describes a login event for reporting. It adds a URL, LBS info and a process id to the base
 * event model, turns itself into a key-value map and writes itself to and reads itself from a
 * Parcel. Beyond the base fields, only processId goes through the Parcel and counts for equality;
 * url and lbsInfo do neither.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qiyukf.nimlib.apm.model.BaseEventModel;
import com.qiyukf.nimlib.push.net.lbs.LbsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LoginEvent extends BaseEventModel<LoginEventExtension> {

    private String url;
    private LbsManager.LbsInfo lbsInfo;
    private String processId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public LbsManager.LbsInfo getLbsInfo() {
        return lbsInfo;
    }

    public void setLbsInfo(LbsManager.LbsInfo lbsInfo) {
        this.lbsInfo = lbsInfo;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    @Override
    public long getPriority() {
        return 20000L;
    }

    @Override
    public String getEventKey() {
        return "login";
    }

    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        if (getAction() != null) {
            map.put("action", getAction());
        }
        map.put("start_time", getStartTime());
        map.put("duration", getDuration());
        map.put("succeed", isSucceed());
        if (!TextUtils.isEmpty(processId)) {
            map.put("process_id", processId);
        }
        // A null extension list leaves out the extension key. Otherwise each non-null extension
        // becomes a map, so an empty or all-null list still writes an empty extension list.
        List<LoginEventExtension> extensions = getExtension();
        if (extensions != null) {
            List<Map<String, Object>> extensionMap = new ArrayList<>();
            for (LoginEventExtension extension : extensions) {
                if (extension == null) {
                    continue;
                }
                extensionMap.add(extension.toMap());
            }
            map.put("extension", extensionMap);
        }

        return map;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj) && obj instanceof LoginEvent
                && TextUtils.equals(processId, ((LoginEvent) obj).processId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), processId);
    }

    public LoginEvent() {
    }

    @Override
    public Parcelable.Creator<LoginEventExtension> getCreator() {
        return LoginEventExtension.CREATOR;
    }

    public LoginEvent(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        processId = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(processId);
    }

    /**
     * Rebuilds events through the Parcel constructor, which calls readFromParcel.
     */
    public static final Parcelable.Creator<LoginEvent> CREATOR = new Parcelable.Creator<LoginEvent>() {
        @Override
        public LoginEvent createFromParcel(Parcel source) {
            return new LoginEvent(source);
        }

        @Override
        public LoginEvent[] newArray(int size) {
            return new LoginEvent[size];
        }
    };
}
