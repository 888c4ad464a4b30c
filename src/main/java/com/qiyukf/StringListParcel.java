/*
 * Parcelable wrapper for a string list. writeToParcel and the Parcel constructor use the matching
 * writeStringList and createStringArrayList calls, so a list makes the round trip in order. A null
 * list is read back as null.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StringListParcel implements Parcelable {

    private List<String> items;

    public StringListParcel(List<String> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(items);
    }

    public static final Creator<StringListParcel> CREATOR = new Creator<StringListParcel>() {

        @Override
        public StringListParcel createFromParcel(Parcel source) {
            // Uses the Parcel constructor, which reads the list the same way writeToParcel wrote
            // it.
            return new StringListParcel(source);
        }

        @Override
        public StringListParcel[] newArray(int size) {
            return new StringListParcel[size];
        }
    };

    public StringListParcel(Parcel source) {
        items = source.createStringArrayList();
    }
}
