/*
 * Holds sales figures and moves them through an Android Parcel: paging counts, a searchCount flag,
 * the number of buying users and a list of recent orders. The parcel order is current, pages,
 * searchCount, size, total, buyUsers, then the list. It differs from the declaration order and
 * must match between writeToParcel and the Parcel constructor.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleInfo implements Parcelable {


    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public int buyUsers;
    public List<RecordsBean> recentOrders;

    public SaleInfo() {
    }


    /**
     * RecordsBean is Serializable rather than Parcelable, so writeList stores each element through
     * Java serialization.
     */
    public static class RecordsBean implements Serializable {
        public String uid;
        public String nickname;
        public String name;
        public String content;
        public int num;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        // The boolean is stored as one byte, 1 for true and 0 for false; the constructor reads any
        // nonzero byte as true.
        dest.writeByte(this.searchCount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        dest.writeInt(this.buyUsers);
        dest.writeList(this.recentOrders);
    }

    public SaleInfo(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.searchCount = in.readByte() != 0;
        this.size = in.readInt();
        this.total = in.readInt();
        this.buyUsers = in.readInt();
        // The list is created before readList fills it, so recentOrders is never null after
        // unparceling; a list written as null comes back empty.
        this.recentOrders = new ArrayList<RecordsBean>();
        in.readList(this.recentOrders, RecordsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SaleInfo> CREATOR = new Parcelable.Creator<SaleInfo>() {
        @Override
        public SaleInfo createFromParcel(Parcel source) {
            return new SaleInfo(source);
        }

        @Override
        public SaleInfo[] newArray(int size) {
            return new SaleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
