/*
 * Plain holder for one game or app record, with no logic: download link, package name, version,
 * counts, image and video links, size and sort order. packageInfos is a wildcard list, so its
 * elements have no declared type and callers must cast them.
 */
package com.ld.common.bean;

import java.util.List;

public class NewGameRsp {

    public String app_download_url;
    public String app_package_name;
    public String app_version;
    public String create_time;
    public int app_like_num;
    public int app_type;
    public int is_good;
    public int status;
    public String update_time;
    public String app_type_list;
    public String game_slt_url;
    public int menu_id;
    public int id;
    public int reser_num;
    public String reser_time;
    public String app_desc;
    public String gamename;
    public String package_ad_img_url;
    public String video_ad_img_url;
    public String reserve_ad_img_url;
    public int game_size;
    public String app_img_url_1;
    public String app_img_url_2;
    public String app_img_url_3;
    public String app_img_url_4;
    public String app_video_url;
    public int game_download_num;
    public int sort;
    public String app_comment;
    public String app_context;

    public int platform_num;//开发商ID，适用于游戏和应用

    /**
     * A List<?> hands out elements only as Object, and nothing but null can be added to it.
     */
    public List<?> packageInfos;

}
