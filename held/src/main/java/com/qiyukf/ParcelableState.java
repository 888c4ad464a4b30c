/*
 * A Parcelable subtype of OperationEventExtension that adds no state of its own. CREATOR rebuilds
 * an instance by passing the Parcel to the parent's parcel constructor, so fields are read exactly
 * as the parent reads them.
 */
package com.qiyukf;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableState extends OperationEventExtension {

    public static final Parcelable.Creator<ParcelableState> CREATOR = new Parcelable.Creator<ParcelableState>() {

        @Override // android.os.Parcelable.Creator
        public final ParcelableState createFromParcel(Parcel parcel) {
            return new ParcelableState(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final ParcelableState[] newArray(int size) {
            // Every slot starts as null.
            return new ParcelableState[size];
        }
    };

    public ParcelableState() {
    }

    public ParcelableState(Parcel parcel) {
        super(parcel);
    }

}
