package com.ld.common.bean;

/**
 * Card list entry. type and linkType are strings here, although the sample values are numeric.
 */
public class CardListRsp {


    /**
     * id : 1
     * url :
     * title : 晋升狂者
     * ctime : 2020-11-16 17:07:28
     * type : 0
     * linkType : 1
     * page : channelHomeFragment
     */

    public int id;
    public String url;
    public String title;
    public String img;
    public String ctime;
    public String type;
    public String linkType;
    public String page;
}
