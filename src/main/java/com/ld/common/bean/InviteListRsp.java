/*
 * Carries an invite summary and moves it through an Android Parcel: point and reward totals as
 * strings, an invite code, an invited flag and a list of invited users. A Parcel stores no field
 * names, so writeToParcel and the Parcel constructor must touch the fields in the same order and
 * with the same types. The nested InviteListBean follows the same rule for its five strings.
 * CREATOR is what the framework calls to rebuild either type.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InviteListRsp implements Parcelable {

    public String points;
    public String lbReward;
    public String pointsReward;

    public String lbToday;
    public String pointsToday;
    public String inviteTotal;
    public String inviteCode;
    public int isInvited;
    public List<InviteListBean> inviteList;


    public InviteListRsp() {
    }

    /**
     * One invited user. Its five strings are written and read in the order uid, uname, nickname,
     * portrait, ctime, and any of them comes back null if it was null when written.
     */
    public static class InviteListBean implements Parcelable {

        public String uid;
        public String uname;
        public String nickname;
        public String portrait;
        public String ctime;

        public InviteListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeString(this.uname);
            dest.writeString(this.nickname);
            dest.writeString(this.portrait);
            dest.writeString(this.ctime);
        }

        public InviteListBean(Parcel in) {
            this.uid = in.readString();
            this.uname = in.readString();
            this.nickname = in.readString();
            this.portrait = in.readString();
            this.ctime = in.readString();
        }

        public static final Parcelable.Creator<InviteListBean> CREATOR = new Parcelable.Creator<InviteListBean>() {
            @Override
            public InviteListBean createFromParcel(Parcel source) {
                return new InviteListBean(source);
            }

            @Override
            public InviteListBean[] newArray(int size) {
                return new InviteListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.points);
        dest.writeString(this.lbReward);
        dest.writeString(this.pointsReward);
        dest.writeString(this.lbToday);
        dest.writeString(this.pointsToday);
        dest.writeString(this.inviteTotal);
        dest.writeString(this.inviteCode);
        // isInvited sits between inviteCode and the list, as an int; the constructor must read it
        // at the same position with readInt.
        dest.writeInt(this.isInvited);
        // writeList stores the element count and then each element with its class name. A null
        // list is written as a negative count.
        dest.writeList(this.inviteList);
    }

    public InviteListRsp(Parcel in) {
        this.points = in.readString();
        this.lbReward = in.readString();
        this.pointsReward = in.readString();
        this.lbToday = in.readString();
        this.pointsToday = in.readString();
        this.inviteTotal = in.readString();
        this.inviteCode = in.readString();
        this.isInvited = in.readInt();
        // The list is created before readList fills it, so inviteList is never null after
        // unparceling: a list written as null comes back empty.
        this.inviteList = new ArrayList<InviteListBean>();
        // The class loader lets the parcel find InviteListBean's CREATOR for each stored element.
        in.readList(this.inviteList, InviteListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<InviteListRsp> CREATOR = new Parcelable.Creator<InviteListRsp>() {
        @Override
        public InviteListRsp createFromParcel(Parcel source) {
            return new InviteListRsp(source);
        }

        @Override
        public InviteListRsp[] newArray(int size) {
            return new InviteListRsp[size];
        }
    };
}
