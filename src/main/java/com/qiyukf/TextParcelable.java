/*
 * Parcelable wrapper around a single string, written and read back in the same field order.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

public class TextParcelable implements Parcelable {

    private String text;

    public static final Creator<TextParcelable> CREATOR = new Creator<TextParcelable>() {

        @Override
        public TextParcelable createFromParcel(Parcel source) {
            return new TextParcelable(source);
        }

        @Override
        public TextParcelable[] newArray(int size) {
            return new TextParcelable[size];
        }
    };

    /**
     * Objects can be built only from a Parcel; readString matches the single writeString in
     * writeToParcel.
     */
    public TextParcelable(Parcel source) {
        this.text = source.readString();
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        // Zero means the contents include no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
