// Stand-in: a record the virtual engine's activity manager passes over binder (the engine is not in this build); its fields travel as one Bundle.
package me.kang.virtual.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProcessInfo implements Parcelable {
    public final Bundle data;

    public ProcessInfo(Bundle data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProcessInfo> CREATOR = new Parcelable.Creator<ProcessInfo>() {
        @Override
        public ProcessInfo createFromParcel(Parcel source) {
            return new ProcessInfo(source.readBundle(ProcessInfo.class.getClassLoader()));
        }

        @Override
        public ProcessInfo[] newArray(int size) {
            return new ProcessInfo[size];
        }
    };
}
