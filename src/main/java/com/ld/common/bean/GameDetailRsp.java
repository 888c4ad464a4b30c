/*
 * Game detail record that also travels between Android components as a Parcelable. writeToParcel
 * writes fields in a fixed order that is not the declaration order, and the Parcel constructor
 * reads them back in exactly that order; the two nested beans follow the same pattern for their
 * own fields and are carried inside the two lists. version_code and oldVersionName are not
 * written, so a copy rebuilt through CREATOR has version_code 0 and oldVersionName null. Each type
 * keeps an explicit no-argument constructor beside the Parcel one.
 */
package com.ld.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GameDetailRsp implements Parcelable {

    /**
     * status : 0
     * game_size : 550
     * update_time : 2020-08-18T11:01:15.000+0000
     * reser_num : 121
     * id : 40
     * app_like_num : 121
     * gamename : 棋牌合集
     * create_time : 1597748401000
     * platform_num : 121
     * game_download_num : 2203430
     * gameAboutInfos : []
     * app_img_url_4 :
     * reser_time : 1597748401000
     * app_package_name : 123
     * menu_id : 4
     * reserve_ad_img_url : 11
     * app_type : 1
     * app_comment : 2538
     * tag_id : 22
     * app_type_list : 2
     * app_context : cvhjkhgk
     * package_ad_img_url : 11
     * video_ad_img_url : 11
     * sort : 11
     * is_good : 1
     * app_version : 1.0.1
     * version_code : 2
     * app_desc : 12
     */

    public String app_video_url;
    public int status;
    public int game_size;
    public String update_time;
    public int reser_num;
    public int id;
    public String app_img_url_3;
    public String app_download_url;
    public int app_like_num;
    public String gamename;
    public String create_time;
    public int platform_num;
    public int game_download_num;
    public String app_img_url_4;
    public String reser_time;
    public String app_package_name;
    public int menu_id;
    public String reserve_ad_img_url;
    public String app_img_url_1;
    public int app_type;
    public String app_comment;
    public int tag_id;
    public String app_type_list;
    public String app_context;
    public String package_ad_img_url;
    public String video_ad_img_url;
    public String app_img_url_2;
    public int sort;
    public int is_good;
    public String game_slt_url;
    public String app_version;
    public int version_code;
    public String app_desc;
    public List<GameAboutInfosBean> gameAboutInfos;
    public List<PackageInfo> packageInfos;
    public String oldVersionName;


    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this one is
     * needed for any code that creates an empty instance with new.
     */
    public GameDetailRsp() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: each write must line up with the read at the same
        // position in the Parcel constructor, e.g. the first value is the int id and the second
        // the string gamename; inserting or dropping one write without the matching read shifts
        // every later field and mixes up ints and strings.
        dest.writeInt(this.id);
        dest.writeString(this.gamename);
        dest.writeString(this.game_slt_url);
        dest.writeString(this.create_time);
        dest.writeString(this.update_time);
        // is_good, status, game_size and game_download_num go out as four ints between the strings
        // update_time and app_comment, so the reader must use readInt for exactly these four at
        // this position.
        dest.writeInt(this.is_good);
        dest.writeInt(this.status);
        dest.writeInt(this.game_size);
        dest.writeInt(this.game_download_num);
        dest.writeString(this.app_comment);
        dest.writeString(this.app_context);
        dest.writeString(this.app_img_url_1);
        dest.writeString(this.app_img_url_2);
        dest.writeString(this.app_img_url_3);
        dest.writeString(this.app_img_url_4);
        dest.writeString(this.app_video_url);
        dest.writeString(this.app_version);
        dest.writeInt(this.app_like_num);
        dest.writeInt(this.app_type);
        dest.writeInt(this.menu_id);
        dest.writeInt(this.platform_num);
        dest.writeInt(this.sort);
        dest.writeString(this.app_download_url);
        dest.writeString(this.app_package_name);
        dest.writeString(this.app_desc);
        dest.writeString(this.package_ad_img_url);
        dest.writeString(this.reserve_ad_img_url);
        dest.writeString(this.video_ad_img_url);
        dest.writeString(this.app_type_list);
        dest.writeInt(this.reser_num);
        dest.writeString(this.reser_time);
        dest.writeInt(this.tag_id);
        // writeList stores each element together with its type information, so the matching
        // readList needs a class loader that can find the element class.
        dest.writeList(this.packageInfos);
        dest.writeList(this.gameAboutInfos);
    }

    public GameDetailRsp(Parcel in) {
        // Reads in the same order writeToParcel writes; keep the two methods edited together.
        this.id = in.readInt();
        this.gamename = in.readString();
        this.game_slt_url = in.readString();
        this.create_time = in.readString();
        this.update_time = in.readString();
        this.is_good = in.readInt();
        this.status = in.readInt();
        this.game_size = in.readInt();
        this.game_download_num = in.readInt();
        this.app_comment = in.readString();
        this.app_context = in.readString();
        this.app_img_url_1 = in.readString();
        this.app_img_url_2 = in.readString();
        this.app_img_url_3 = in.readString();
        this.app_img_url_4 = in.readString();
        this.app_video_url = in.readString();
        this.app_version = in.readString();
        this.app_like_num = in.readInt();
        this.app_type = in.readInt();
        this.menu_id = in.readInt();
        this.platform_num = in.readInt();
        this.sort = in.readInt();
        this.app_download_url = in.readString();
        this.app_package_name = in.readString();
        this.app_desc = in.readString();
        this.package_ad_img_url = in.readString();
        this.reserve_ad_img_url = in.readString();
        this.video_ad_img_url = in.readString();
        this.app_type_list = in.readString();
        this.reser_num = in.readInt();
        this.reser_time = in.readString();
        this.tag_id = in.readInt();
        // Each list is created here before readList fills it, so packageInfos and gameAboutInfos
        // are non-null ArrayLists on every copy built by this constructor.
        this.packageInfos = new ArrayList<PackageInfo>();
        in.readList(this.packageInfos, PackageInfosBean.class.getClassLoader());
        this.gameAboutInfos = new ArrayList<GameAboutInfosBean>();
        in.readList(this.gameAboutInfos, GameAboutInfosBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild instances from a Parcel,
     * including elements of arrays and lists of this type.
     */
    public static final Parcelable.Creator<GameDetailRsp> CREATOR = new Parcelable.Creator<GameDetailRsp>() {
        @Override
        public GameDetailRsp createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new GameDetailRsp(source);
        }

        @Override
        public GameDetailRsp[] newArray(int size) {
            // Returns an array of the requested length whose slots start as null.
            return new GameDetailRsp[size];
        }
    };

    /**
     * Record carried in gameAboutInfos; its writeToParcel and Parcel constructor both use the same
     * ten-field order: four ints, two strings, one int, three strings.
     */
    public static class GameAboutInfosBean implements Parcelable {
        /**
         * id : 27
         * gameid : 40
         * aboutid : 11
         * action_type : 1
         * action_link : 2
         * action_desc : 2
         * status : 0
         * create_time : 2020-08-18T12:08:50.000+0000
         * action_title : 斯蒂芬
         */

        public int id;
        public int gameid;
        public int aboutid;
        public int action_type;
        public String action_link;
        public String action_desc;
        public int status;
        public String create_time;
        public String action_title;
        public String action_img_url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.gameid);
            dest.writeInt(this.aboutid);
            dest.writeInt(this.action_type);
            dest.writeString(this.action_link);
            dest.writeString(this.action_desc);
            dest.writeInt(this.status);
            dest.writeString(this.create_time);
            dest.writeString(this.action_title);
            dest.writeString(this.action_img_url);
        }

        /**
         * Needed beside the Parcel constructor for code that creates an empty bean with new.
         */
        public GameAboutInfosBean() {
        }

        public GameAboutInfosBean(Parcel in) {
            this.id = in.readInt();
            this.gameid = in.readInt();
            this.aboutid = in.readInt();
            this.action_type = in.readInt();
            this.action_link = in.readString();
            this.action_desc = in.readString();
            this.status = in.readInt();
            this.create_time = in.readString();
            this.action_title = in.readString();
            this.action_img_url = in.readString();
        }

        /**
         * Lets this bean be rebuilt from a Parcel on its own, the same way GameDetailRsp.CREATOR
         * does for the outer record.
         */
        public static final Creator<GameAboutInfosBean> CREATOR = new Creator<GameAboutInfosBean>() {
            @Override
            public GameAboutInfosBean createFromParcel(Parcel source) {
                return new GameAboutInfosBean(source);
            }

            @Override
            public GameAboutInfosBean[] newArray(int size) {
                return new GameAboutInfosBean[size];
            }
        };
    }

    /**
     * Package record whose write and read methods share a fourteen-field order ending with isGit;
     * GameDetailRsp takes the class loader for reading packageInfos from this class.
     */
    public static class PackageInfosBean implements Parcelable {
        /**
         * id : 155
         * gameid : 40
         * platform : 1
         * package_desc : sdfasdfgasdf
         * package_name : 啥地方
         * package_content : 互打插口去
         * package_function : thdfg
         * sort : 12
         * game_name : 棋牌合集
         * package_code : com.android.htmessage
         * status : 0
         */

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
        public String package_function;
        public String phonecheck;
        public String package_code;
        /**
         * Defaults to false for instances built with new; the Parcel constructor overwrites it
         * from the stored byte.
         */
        public boolean isGit = false;

        @Override
        public int describeContents() {
            return 0;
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
            dest.writeString(this.package_function);
            dest.writeString(this.phonecheck);
            dest.writeString(this.package_code);
            // The flag travels as one byte, 1 for true and 0 for false.
            dest.writeByte(this.isGit ? (byte) 1 : (byte) 0);
        }

        /**
         * Kept for creating an empty bean with new, since the Parcel constructor removes the
         * implicit default.
         */
        public PackageInfosBean() {
        }

        public PackageInfosBean(Parcel in) {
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
            this.package_function = in.readString();
            this.phonecheck = in.readString();
            this.package_code = in.readString();
            // Any nonzero byte reads back as true, so a written 1 gives true and 0 gives false.
            this.isGit = in.readByte() != 0;
        }

        /**
         * Same role as GameDetailRsp.CREATOR, for single package records.
         */
        public static final Creator<PackageInfosBean> CREATOR = new Creator<PackageInfosBean>() {
            @Override
            public PackageInfosBean createFromParcel(Parcel source) {
                return new PackageInfosBean(source);
            }

            @Override
            public PackageInfosBean[] newArray(int size) {
                return new PackageInfosBean[size];
            }
        };
    }
}
