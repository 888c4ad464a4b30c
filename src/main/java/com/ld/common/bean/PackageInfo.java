/*
 * Holds one package record and moves it through an Android Parcel: ids, platform, text and image
 * fields, status, sort, count, a code and the isGit flag. writeToParcel and the Parcel constructor
 * must list the fields in the same order with matching types: fourteen ints and strings, then
 * isGit as a single byte. A mismatch shifts every later value.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageInfo implements Parcelable {

    public int id;
    public int gameid;
    public int platform;
    public String package_slt_url;
    public String package_desc;
    public String package_name;
    public String game_name;
    public String package_content;
    public int status;
    public int sort;
    public int num;
    public String package_function;
    public String phonecheck;
    public String package_code;


    /**
     * Unlike the other fields, isGit has an explicit default of false. It is carried in the
     * parcel, so a copy rebuilt from a Parcel keeps the flag.
     */
    public boolean isGit = false;//是否已启动(用于云手机启动套餐，便于其他所有页面显示)

    public PackageInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.gameid);
        dest.writeInt(this.platform);
        dest.writeString(this.package_slt_url);
        dest.writeString(this.package_desc);
        dest.writeString(this.package_name);
        dest.writeString(this.game_name);
        dest.writeString(this.package_content);
        dest.writeInt(this.status);
        dest.writeInt(this.sort);
        dest.writeInt(this.num);
        dest.writeString(this.package_function);
        dest.writeString(this.phonecheck);
        dest.writeString(this.package_code);
        // The boolean is encoded as one byte: true is written as 1 and false as 0.
        dest.writeByte(this.isGit ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Reading an int where a string was written
     * would misalign every value after it.
     */
    public PackageInfo(Parcel in) {
        this.id = in.readInt();
        this.gameid = in.readInt();
        this.platform = in.readInt();
        this.package_slt_url = in.readString();
        this.package_desc = in.readString();
        this.package_name = in.readString();
        this.game_name = in.readString();
        this.package_content = in.readString();
        this.status = in.readInt();
        this.sort = in.readInt();
        this.num = in.readInt();
        this.package_function = in.readString();
        this.phonecheck = in.readString();
        this.package_code = in.readString();
        // Any nonzero byte reads back as true, so 1 becomes true and 0 becomes false.
        this.isGit = in.readByte() != 0;
    }

    public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
        @Override
        public PackageInfo createFromParcel(Parcel source) {
            return new PackageInfo(source);
        }

        @Override
        public PackageInfo[] newArray(int size) {
            return new PackageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
