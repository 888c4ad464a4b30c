/*
 * Plain Serializable holder for one message, with no logic: type, link type, creation time, image,
 * link, category, title, content, log id and id.
 */
package com.ld.common.bean;

import java.io.Serializable;

public class MessageInfo implements Serializable {

    public int msgType;
    public int linkType;//url,1-发现文章，2-H5
    public String createTime;
    public String msgImgUrl;
    public String msgLink;
    public int msgCategory;
    public String msgTitle;
    public String msgContent;
    public long msgLogId;
    public int id;
}
