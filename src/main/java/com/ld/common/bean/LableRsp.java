/*
 * Plain Serializable holder for one menu entry, with no logic: id, name, status, image links, menu
 * type and a scroll position.
 */
package com.ld.common.bean;

import java.io.Serializable;

/**
 * 菜单和首页实体
 */

public class LableRsp implements Serializable {

    public int menuid;
    public String menuname;

    public int status;

    public String menu_title_url;

    public String menu_banner_url;
    public String menu_bg_url;
    public int menutype; //1 首页菜单 2 私藏菜单 3 平台
    public int num; //滚动到固定地方的位置
}
