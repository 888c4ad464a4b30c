/*
 * Plain holder for one question: id, title, content, link and picture.
 */
package com.ld.common.bean;

public class RspQuestion {
    public int id;
    public String title;
    public String content;
    public String link;
    public String picture;
}
