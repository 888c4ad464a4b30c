/*
 * Plain holder for one recommended tab entry. It has the same fields as RecommendRsp.ImglistBean,
 * except that auth is an int here.
 */
package com.ld.common.bean;

public class RecommendTabBean {

    public int auth;
    public int status;
    public int img_type;
    public String update_time;
    public String reser_time;
    public int recommend;
    public String create_time;
    public String descs;
    public String cdnl;
    public String title;
    public String link;
    public int id;
    public String urls;

}
