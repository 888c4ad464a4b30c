/*
 * Has the same fields as PackageInfo, including isGit defaulting to false, but no Parcel support,
 * so it cannot be put into a Parcel as it is.
 */
package com.ld.common.bean;

public class PackageInfoRsp {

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

    public boolean isGit = false;//是否已启动(用于云手机启动套餐，便于其他所有页面显示)

}
