/*
 * Holds one priced offer and converts it to and from an Android Parcel: ids, type codes, name,
 * price and original price, duration, labels, a minimum count and an isCheck flag. writeToParcel
 * and the Parcel constructor must keep the same order for the eleven values from id to minNum,
 * because the parcel is read back by position.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IpRsp implements Parcelable {

    public int id;
    public int vipType;
    public int priceType;
    public int payType;
    public String name;
    public int price;
    public int originalPrice;
    public int duration;
    public String cornerMarker;
    public String description;
    public int minNum;
    public boolean isCheck;

    public IpRsp() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.vipType);
        dest.writeInt(this.priceType);
        dest.writeInt(this.payType);
        dest.writeString(this.name);
        dest.writeInt(this.price);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.duration);
        dest.writeString(this.cornerMarker);
        dest.writeString(this.description);
        dest.writeInt(this.minNum);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two int reads would silently
     * exchange values such as price and originalPrice rather than fail.
     */
    public IpRsp(Parcel in) {
        this.id = in.readInt();
        this.vipType = in.readInt();
        this.priceType = in.readInt();
        this.payType = in.readInt();
        this.name = in.readString();
        this.price = in.readInt();
        this.originalPrice = in.readInt();
        this.duration = in.readInt();
        this.cornerMarker = in.readString();
        this.description = in.readString();
        this.minNum = in.readInt();

    }

    public static final Creator<IpRsp> CREATOR = new Creator<IpRsp>() {
        @Override
        public IpRsp createFromParcel(Parcel source) {
            return new IpRsp(source);
        }

        @Override
        public IpRsp[] newArray(int size) {
            return new IpRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
