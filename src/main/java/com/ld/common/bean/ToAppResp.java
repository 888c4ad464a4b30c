package com.ld.common.bean;

/**
 * 跳转应用市场转实体
 */
public class ToAppResp {

    public int articleId;
    public int type;  //0 url 1 游戏Id 2 文章Id
    public String gameId;
    public String url;
    public String ip;
}
