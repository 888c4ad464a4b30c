/*
 * Holds one task group and is used as a multi-type list row whose type is the category. The group
 * has a category, a time window, a game id, a GameInfoBean and a list of MissionsBean. All three
 * classes move through an Android Parcel. In each, writeToParcel and the matching Parcel
 * constructor must keep one field order, because values are read back by position. The outer class
 * stores the game info as a single Parcelable and the missions as a list, so rebuilding it calls
 * GameInfoBean.CREATOR once and MissionsBean.CREATOR once per mission.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ld.base.rvadapter.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskListRsp implements Parcelable, MultiItemEntity {

    public int category;
    public String endTime;
    public int gameId;
    public int id;
    public String startTime;
    public GameInfoBean gameInfo;
    public List<MissionsBean> missions;

    /**
     * Returns category unchanged, so rows with the same category share one row type.
     */
    @Override
    public int getItemType() {
        return category;
    }

    public static class GameInfoBean implements Parcelable {

        public String appDownloadUrl;
        public String gameSltUrl;
        public String gamename;
        public int gameSize;
        public int id;
        public String appPackageName;
        public int version_code;

        public GameInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes three strings and then id. The Parcel constructor below reads the same four
         * values in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appDownloadUrl);
            dest.writeString(this.gameSltUrl);
            dest.writeString(this.gamename);
            dest.writeInt(this.id);
        }

        public GameInfoBean(Parcel in) {
            this.appDownloadUrl = in.readString();
            this.gameSltUrl = in.readString();
            this.gamename = in.readString();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<GameInfoBean> CREATOR = new Parcelable.Creator<GameInfoBean>() {
            @Override
            public GameInfoBean createFromParcel(Parcel source) {
                return new GameInfoBean(source);
            }

            @Override
            public GameInfoBean[] newArray(int size) {
                return new GameInfoBean[size];
            }
        };
    }

    public static class MissionsBean implements Parcelable {

        public int cid;
        public int id;
        public String name;
        public int rewardLb;
        public int rewardPoints;
        public int status;
        public int type;

        public MissionsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six ints and the name string in declaration order; the constructor below must
         * read them the same way.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cid);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.rewardLb);
            dest.writeInt(this.rewardPoints);
            dest.writeInt(this.status);
            dest.writeInt(this.type);
        }

        public MissionsBean(Parcel in) {
            this.cid = in.readInt();
            this.id = in.readInt();
            this.name = in.readString();
            this.rewardLb = in.readInt();
            this.rewardPoints = in.readInt();
            this.status = in.readInt();
            this.type = in.readInt();
        }

        public static final Parcelable.Creator<MissionsBean> CREATOR = new Parcelable.Creator<MissionsBean>() {
            @Override
            public MissionsBean createFromParcel(Parcel source) {
                return new MissionsBean(source);
            }

            @Override
            public MissionsBean[] newArray(int size) {
                return new MissionsBean[size];
            }
        };
    }

    public TaskListRsp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category);
        dest.writeString(this.endTime);
        dest.writeInt(this.gameId);
        dest.writeInt(this.id);
        dest.writeString(this.startTime);
        // writeParcelable records the class name before the contents, and writes a null marker
        // when gameInfo is null.
        dest.writeParcelable(this.gameInfo, flags);
        dest.writeList(this.missions);
    }

    public TaskListRsp(Parcel in) {
        this.category = in.readInt();
        this.endTime = in.readString();
        this.gameId = in.readInt();
        this.id = in.readInt();
        this.startTime = in.readString();
        // The class loader lets readParcelable find GameInfoBean by its stored name. A null
        // written above comes back as null here, so gameInfo can be null after unparceling.
        this.gameInfo = in.readParcelable(GameInfoBean.class.getClassLoader());
        // The list is created before readList fills it, so missions is never null after
        // unparceling, even if it was null when written.
        this.missions = new ArrayList<MissionsBean>();
        // Each stored element is rebuilt through MissionsBean's CREATOR, found with this class
        // loader.
        in.readList(this.missions, MissionsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskListRsp> CREATOR = new Parcelable.Creator<TaskListRsp>() {
        @Override
        public TaskListRsp createFromParcel(Parcel source) {
            return new TaskListRsp(source);
        }

        @Override
        public TaskListRsp[] newArray(int size) {
            return new TaskListRsp[size];
        }
    };
}
