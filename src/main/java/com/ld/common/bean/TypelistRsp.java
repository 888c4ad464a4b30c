/*
 * Holds one list entry from a typed game-list response and reports its layout type to a multi-item
 * adapter through getItemType, which returns list_type. An entry can carry a single game in data,
 * a list of games in gamelist, or both. The two game classes declare the same fields, and each
 * owns a list of package records. All fields are public with no accessors, so callers fill and
 * read them directly, and no code here checks any of them for null.
 */
package com.ld.common.bean;

import com.ld.base.rvadapter.entity.MultiItemEntity;

import java.util.List;

public class TypelistRsp implements MultiItemEntity {

    public DataBean data;
    public int id;
    public String list_title;
    public String list_content;
    public String list_bg;
    public String list_game_slt_url;
    /**
     * Starts at 3, so an entry whose list_type is never assigned reports item type 3; any value
     * set after construction replaces it.
     */
    public int list_type = 3;
    public List<GamelistBean> gamelist;


    @Override
    public int getItemType() {
        return this.list_type;
    }

    /**
     * Single game carried in data. Its fields match GamelistBean one for one, but the two classes
     * are unrelated types, so a method written for one does not accept the other.
     */
    public static class DataBean {

        public int id;
        public int menu_id;
        public String gamename;
        public String app_context;
        public String app_desc;
        public int app_type;
        public String app_version;
        public int version_code;
        public String create_time;
        public String update_time;
        public String app_comment;
        public String reser_time;
        public int app_like_num;
        public int reser_num;
        public String app_img_url_1;
        public String app_img_url_2;
        public String app_img_url_3;
        public String app_img_url_4;
        public String app_download_url;
        public String app_video_url;
        public String app_type_list;
        public int game_size;
        public String game_slt_url;
        public String app_package_name;
        public int game_download_num;
        public int is_good;
        public int sort;
        public int status;
        public String package_ad_img_url;
        public String video_ad_img_url;
        public String reserve_ad_img_url;
        public int platform_num;
        /**
         * Package records of this game, typed as PackageInfosBean; nothing here keeps the list
         * non-null.
         */
        public List<PackageInfosBean> packageInfos;

        public static class PackageInfosBean {
            public int id;
            public String package_name;
            public int gameid;
            public int platform;
            public int sort;
            public int status;

            public String package_content;
            public String package_desc;
            public String package_function;
            public String package_slt_url;
            public String phonecheck;
            public String game_name;
        }
    }

    /**
     * Element type of gamelist. It repeats the DataBean fields with its own nested
     * PackageInfosBeanX, so keeping the two game shapes alike means changing both classes
     * together.
     */
    public static class GamelistBean {

        public int id;
        public int menu_id;
        public String gamename;
        public String app_context;
        public String app_desc;
        public int app_type;
        public String app_version;
        public int version_code;
        public String create_time;
        public String update_time;
        public String app_comment;
        public String reser_time;
        public int app_like_num;
        public int reser_num;
        public String app_img_url_1;
        public String app_img_url_2;
        public String app_img_url_3;
        public String app_img_url_4;
        public String app_download_url;
        public String app_video_url;
        public String app_type_list;
        public int game_size;
        public String game_slt_url;
        public String app_package_name;
        public int game_download_num;
        public int is_good;
        public int sort;
        public int status;
        public String package_ad_img_url;
        public String video_ad_img_url;
        public String reserve_ad_img_url;
        public int platform_num;
        public List<PackageInfosBeanX> packageInfos;

        public static class PackageInfosBeanX {
            public int id;
            public String package_name;
            public int gameid;
            public int platform;
            public int sort;
            public int status;

            public String package_content;
            public String package_desc;
            public String package_function;
            public String package_slt_url;
            public String phonecheck;
            public String game_name;
        }
    }
}
