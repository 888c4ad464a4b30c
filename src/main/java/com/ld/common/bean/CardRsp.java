/*
 * Serializable holder of one card entry's public fields, with one check that reads its entrance
 * value.
 */
package com.ld.common.bean;

import java.io.Serializable;

public class CardRsp implements Serializable {
    public int id;
    public String ctime;
    public String img;
    public String video;
    public String title;
    public int linkType;
    public String type;
    public String url;
    public String icon;
    public String page;
    public int entrance;
    public String endTime ;

    /**
     * True only when entrance is exactly 1; zero or any other value gives false.
     */
    public boolean existWebActive(){
        return entrance==1;
    }
}
