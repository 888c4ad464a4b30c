/*
 * Records one dual-stack racing event under the event key nim_sdk_dual_stack_racing: the host,
 * whether it succeeded, the preferred, first and successful address families, a context string, a
 * DNS result, and a list of DualStackEventExtension entries held by BaseEventModel. The seven
 * scalar fields go into a Parcel after the base class's own data, so readFromParcel must read them
 * in exactly the order writeToParcel writes them. toMap flattens the same fields, the start time
 * and the extensions into a report map. The succeeded and failed link addresses and the failure
 * cause stay in memory only and are left out of the parcel, equals, hashCode, toMap and toString.
 */
package com.qiyukf.nimlib.report.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.qiyukf.CollectionUtils2;
import com.qiyukf.Logger2;
import com.qiyukf.nimlib.apm.model.BaseEventModel;
import com.qiyukf.nimlib.push.net.lbs.ImageLoader2;
import com.qiyukf.nimlib.report.extension.DualStackEventExtension;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type argument binds getExtension, setExtension and getCreator to DualStackEventExtension.
 */
public class DualStackEventModel extends BaseEventModel<DualStackEventExtension> {
    private static final String TAG = "DualStackEventModel";

    /**
     * createFromParcel goes through the Parcel constructor, which calls readFromParcel, so the
     * parcel layout is defined in one place.
     */
    public static final Parcelable.Creator<DualStackEventModel> CREATOR = new Parcelable.Creator<DualStackEventModel>() {
        @Override
        public DualStackEventModel createFromParcel(Parcel source) {
            return new DualStackEventModel(source);
        }

        @Override
        public DualStackEventModel[] newArray(int size) {
            return new DualStackEventModel[size];
        }
    };

    private static final String KEY_CONTEXT = "context";
    private static final String KEY_DNS_RESULT = "dnsResult";
    private static final String KEY_FIRST_FAMILY = "firstFamily";
    private static final String KEY_HOST = "host";
    private static final String KEY_PREFERRED_FAMILY = "preferredFamily";
    private static final String KEY_SUCCESS = "succeed";
    private static final String KEY_SUCCESS_ADDRS = "addrs";
    private static final String KEY_SUCCESS_FAMILY = "successFamily";

    private String host;
    private boolean success;
    private String preferredFamily;
    private String firstFamily;
    private String successFamily;
    private String context;
    private String dnsResult;

    /**
     * The three transient fields are never written by writeToParcel, so a model rebuilt from a
     * Parcel has them null even if the sender set them.
     */
    private transient ImageLoader2 succeedLinkAddress;
    private transient ImageLoader2 failedLinkAddress;
    private transient Throwable failedCause;

    /**
     * A model built this way has null strings and success false, and toMap then puts those null
     * values into the map.
     */
    public DualStackEventModel() {
    }

    public DualStackEventModel(Parcel source) {
        readFromParcel(source);
    }

    /**
     * The list is created on the first add and stored with setExtension, so later getExtension
     * calls return the same list; a list already held by the base class must accept add, and
     * duplicates are appended without any check.
     */
    public void addExtension(DualStackEventExtension extension) {
        List<DualStackEventExtension> extensions = getExtension();
        if (extensions == null) {
            extensions = new ArrayList<>();
            setExtension(extensions);
        }
        extensions.add(extension);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DualStackEventModel)) {
            return false;
        }
        // Base-class state is compared first, so two models with equal fields here still differ if
        // the inherited data differs.
        if (!super.equals(o)) {
            return false;
        }
        DualStackEventModel that = (DualStackEventModel) o;
        // TextUtils.equals treats two nulls as equal, so fields unset on both sides match.
        if (!TextUtils.equals(getHost(), that.getHost())) {
            return false;
        }
        if (isSuccess() != that.isSuccess()) {
            return false;
        }
        if (!TextUtils.equals(getPreferredFamily(), that.getPreferredFamily())) {
            return false;
        }
        if (!TextUtils.equals(getFirstFamily(), that.getFirstFamily())) {
            return false;
        }
        if (!TextUtils.equals(getSuccessFamily(), that.getSuccessFamily())) {
            return false;
        }
        if (!TextUtils.equals(getContext(), that.getContext())) {
            return false;
        }
        // The transient addresses and cause are not compared, which keeps equals in line with
        // hashCode.
        return TextUtils.equals(getDnsResult(), that.getDnsResult());
    }

    public String getContext() {
        return context;
    }

    @Override
    public Parcelable.Creator<DualStackEventExtension> getCreator() {
        return DualStackEventExtension.CREATOR;
    }

    public String getDnsResult() {
        return dnsResult;
    }

    @Override
    public String getEventKey() {
        return "nim_sdk_dual_stack_racing";
    }

    public Throwable getFailedCause() {
        return failedCause;
    }

    public ImageLoader2 getFailedLinkAddress() {
        return failedLinkAddress;
    }

    public String getFirstFamily() {
        return firstFamily;
    }

    public String getHost() {
        return host;
    }

    public String getPreferredFamily() {
        return preferredFamily;
    }

    public ImageLoader2 getSucceedLinkAddress() {
        return succeedLinkAddress;
    }

    public String getSuccessFamily() {
        return successFamily;
    }

    @Override
    public int hashCode() {
        // Hashes super.hashCode plus the same seven fields that equals compares, so equal models
        // get equal hashes.
        return Objects.hash(super.hashCode(), host, success, preferredFamily, firstFamily, successFamily, context, dnsResult);
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // The base class reads first because writeToParcel writes the base data first; changing
        // either order corrupts every field after it.
        super.readFromParcel(source);
        host = source.readString();
        // Any value other than 1 reads as false; writeToParcel only ever writes 1 or 0.
        success = source.readInt() == 1;
        preferredFamily = source.readString();
        firstFamily = source.readString();
        successFamily = source.readString();
        context = source.readString();
        dnsResult = source.readString();
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDnsResult(String dnsResult) {
        this.dnsResult = dnsResult;
    }

    /**
     * Each call replaces the previous address and cause together, unlike setSucceedLinkAddress,
     * which keeps only the first address.
     */
    public void setFailedLinkAddress(ImageLoader2 address, Throwable cause) {
        failedLinkAddress = address;
        failedCause = cause;
    }

    public void setFirstFamily(String firstFamily) {
        this.firstFamily = firstFamily;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPreferredFamily(String preferredFamily) {
        this.preferredFamily = preferredFamily;
    }

    public void setSucceedLinkAddress(ImageLoader2 address) {
        // only the first successful address is kept
        if (succeedLinkAddress != null) {
            // A later address is not stored; the kept and rejected addresses are logged through
            // ImageLoader2.describe.
            Logger2.info(TAG, "setSucceedLinkAddress skip: " + ImageLoader2.describe(succeedLinkAddress) + " -> " + ImageLoader2.describe(address));
        } else {
            succeedLinkAddress = address;
        }
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSuccessFamily(String successFamily) {
        this.successFamily = successFamily;
    }

    @Override
    public Map<String, Object> toMap(Map<String, Object> map) {
        // The start time comes from the base class and is written first, before the event fields.
        map.put("start_time", getStartTime());
        map.put(KEY_HOST, getHost());
        // The success flag goes out under the key "succeed", not "success".
        map.put(KEY_SUCCESS, isSuccess());
        map.put(KEY_PREFERRED_FAMILY, getPreferredFamily());
        map.put(KEY_FIRST_FAMILY, getFirstFamily());
        map.put(KEY_SUCCESS_FAMILY, getSuccessFamily());
        map.put(KEY_CONTEXT, getContext());
        map.put(KEY_DNS_RESULT, getDnsResult());
        List<DualStackEventExtension> extensions = getExtension();
        // With a null or empty extension list no "addrs" key is written at all, so readers of the
        // map must handle its absence.
        if (extensions != null && !extensions.isEmpty()) {
            JSONArray addrsArray = new JSONArray();
            for (DualStackEventExtension extension : extensions) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("family", extension.getFamily());
                    json.put("target", extension.getTarget());
                    json.put("duration", extension.getDuration());
                    json.put("state", extension.getState());
                    json.put("code", extension.getCode());
                    json.put("message", extension.getMessage());
                    addrsArray.put(json);
                } catch (JSONException e) {
                    Logger2.error(TAG, String.format("toMap JSONException: %s", e), e);
                }
            }
            map.put(KEY_SUCCESS_ADDRS, addrsArray);
        }
        return map;
    }

    @Override
    public String toString() {
        // Extensions are joined with ", " through CollectionUtils2.join; the transient fields do
        // not appear.
        return "DualStackEventModel{" +
                "host='" + host + '\'' +
                ", success=" + success +
                ", preferredFamily='" + preferredFamily + '\'' +
                ", firstFamily='" + firstFamily + '\'' +
                ", successFamily='" + successFamily + '\'' +
                ", context='" + context + '\'' +
                ", dnsResult='" + dnsResult + '\'' +
                ", getExtension()='" + CollectionUtils2.join(getExtension(), ", ") + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(host);
        // The boolean is written as an int, 1 for true and 0 for false, which readFromParcel reads
        // back.
        dest.writeInt(success ? 1 : 0);
        dest.writeString(preferredFamily);
        dest.writeString(firstFamily);
        dest.writeString(successFamily);
        dest.writeString(context);
        dest.writeString(dnsResult);
    }

    @Override
    public int describeContents() {
        // Returns 0, the value that flags no special objects in the parcelled data.
        return 0;
    }
}
