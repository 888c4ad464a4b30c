// Stand-in: a record the virtual engine's activity manager passes over binder (the engine is not in this build); its fields travel as one Bundle.
package me.kang.virtual.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolvedService implements Parcelable {
    public final Bundle data;

    public ResolvedService(Bundle data) {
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

    public static final Parcelable.Creator<ResolvedService> CREATOR = new Parcelable.Creator<ResolvedService>() {
        @Override
        public ResolvedService createFromParcel(Parcel source) {
            return new ResolvedService(source.readBundle(ResolvedService.class.getClassLoader()));
        }

        @Override
        public ResolvedService[] newArray(int size) {
            return new ResolvedService[size];
        }
    };
}
