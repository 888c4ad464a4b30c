/*
 * One article's detail; isFavorite and isThumbup are int flags (0 or 1 in the sample) rather than
 * booleans, and favorite is a separate int beside isFavorite.
 */
package com.ld.common.bean;

public class ArticleDetailRsp {

    /**
     * id : 27
     * type : image
     * title : 爱情买卖，图片格式
     * ctime : 2020-08-24 13:41:40
     * comments : 0
     * views : 0
     * thumbup : 0
     * isFavorite : 0
     * isThumbup : 1
     */

    public int id;
    public String type;
    public String title;
    public String cover;
    public String author;
    public String ctime;
    public int comments;
    public int views;
    public int thumbup;
    public String content;
    public int isFavorite;
    public int isThumbup;
    public String portrait;
    public int favorite;
}
