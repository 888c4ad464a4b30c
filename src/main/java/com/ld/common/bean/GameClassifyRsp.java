/*
 * Paged game list: paging counters, three boolean flags and an untyped orders list, with each
 * record holding one game's name, images, counts, version and package fields.
 */
package com.ld.common.bean;

import java.util.List;

public class GameClassifyRsp {


    /**
     * total : 3
     * size : 10
     * current : 1
     * orders : []
     * optimizeCountSql : true
     * hitCount : true
     * searchCount : true
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean optimizeCountSql;
    public boolean hitCount;
    public boolean searchCount;
    /**
     * orders is List<?>, so its elements have no declared type.
     */
    public List<?> orders;
    public List<RecordsBean> records;

    public static class RecordsBean {
        /**
         * id : 4
         * gamename : 棋牌合集
         * game_download_num : 2203430
         * reser_time : 121
         * status : 0
         * app_version : 1.0.1
         * version_code : 2
         * game_size : 550
         * app_comment : 2538
         */

        public int id;
        public String gamename;
        public String game_slt_url;
        public int game_download_num;
        /**
         * reser_time and app_comment are Strings while game_size and game_download_num are ints,
         * though the sample shows numbers for all of them.
         */
        public String reser_time;
        public int status;
        public String app_version;
        public int version_code;
        public int game_size;
        public String app_comment;
        public String app_img_url_1;
        public String app_download_url;
        public String app_package_name;
        public String app_type_list;
    }
}
