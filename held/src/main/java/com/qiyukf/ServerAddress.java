/*
 * Holds a server's host, port and prefer value plus an extra string, and can be passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor both use the order host,
 * port, prefer, extra, and that order must match on both sides. toString renders host, port and
 * prefer as JSON text and leaves extra out.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringConcat;

/**
 * 服务器地址信息
 */
public class ServerAddress implements Parcelable {
    /**
     * createFromParcel rebuilds an instance through the Parcel constructor, and newArray only
     * allocates the array.
     */
    public static final Creator<ServerAddress> CREATOR = new Creator() {
        public ServerAddress createFromParcel(Parcel in) {
            return new ServerAddress(in);
        }

        public ServerAddress[] newArray(int size) {
            return new ServerAddress[size];
        }
    };
    private String host;
    private String port;
    private String prefer;
    private String extra;

    public ServerAddress(String host, String port) {
        this.host = host;
        this.port = port;
    }

    /**
     * An empty or null host gives null. Otherwise, when trySqbracket is true, the result is built
     * by StringConcat from a builder that starts with "[", the host and "]".
     */
    public String getHost(boolean trySqbracket) {
        if (TextUtils.isEmpty(this.host)) {
            return null;
        } else {
            if (trySqbracket) {
                StringBuilder sb = new StringBuilder("[");
                return StringConcat.appendAndBuild(this.host, "]", sb);
            } else {
                return this.host;
            }
        }
    }

    public String toString() {
        JSONObject json = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key, so null fields are missing from
            // the output rather than written as null.
            json.put("port", this.port);
            json.put("host", this.host);

            json.put("prefer", this.prefer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.host);
        dest.writeString(this.port);
        dest.writeString(this.prefer);
        dest.writeString(this.extra);
    }

    public ServerAddress(String host, String port, String prefer) {
        this.host = host;
        this.port = port;
        this.prefer = prefer;
    }

    public ServerAddress(Parcel parcel) {
        this.host = parcel.readString();
        this.port = parcel.readString();
        this.prefer = parcel.readString();
        this.extra = parcel.readString();
    }
}
