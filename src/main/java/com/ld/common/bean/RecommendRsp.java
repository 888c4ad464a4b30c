/*
 * Holds a recommendation reply with two lists: image entries in ImglistBean and type entries in
 * TypelistRsp. ImglistBean keeps auth as a String, while RecommendTabBean has an int auth, so
 * values cannot be copied directly between them.
 */
package com.ld.common.bean;

import java.util.List;

public class RecommendRsp {

    public List<ImglistBean> imglist;
    public List<TypelistRsp> typelist;

    public static class ImglistBean {

        public String auth;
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
}
