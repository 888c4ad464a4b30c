/*
 * Carries a string list and two flags through Android Parcels. writeToParcel writes the list, then
 * enabled, then checked, each flag as one byte. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so both sides must change together.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ItemListParcel implements Parcelable {

    private List<String> items;

    /**
     * enabled has no accessor here, so it only changes when read from a Parcel.
     */
    private boolean enabled = false;
    private boolean checked = false;

    public ItemListParcel() {
    }

    public List<String> getItems() {
        return items;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ItemListParcel setChecked(boolean isChecked) {
        this.checked = isChecked;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as null and comes back as null from createStringArrayList.
        dest.writeStringList(items);
        dest.writeByte(enabled ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(checked ? (byte) 0x01 : (byte) 0x00);
    }

    public static final Parcelable.Creator<ItemListParcel> CREATOR =
            new Parcelable.Creator<ItemListParcel>() {
                public ItemListParcel createFromParcel(Parcel in) {
                    return new ItemListParcel(in);
                }

                public ItemListParcel[] newArray(int size) {
                    return new ItemListParcel[size];
                }
            };

    public ItemListParcel(Parcel in) {
        items = in.createStringArrayList();
        // Any nonzero byte reads as true.
        enabled = in.readByte() != 0x00;
        checked = in.readByte() != 0x00;
    }

}
