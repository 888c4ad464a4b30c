/*
 * Paged article list; each RecordsBean in records reports its layout field as its item type, so
 * that value picks the view type in a multi-type adapter.
 */
package com.ld.common.bean;

import com.ld.base.rvadapter.entity.MultiItemEntity;

import java.util.List;

public class ArcitleRsp {

    /**
     * total : 10
     * size : 10
     * current : 1
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<RecordsBean> records;

    public static class RecordsBean implements MultiItemEntity {
        /**
         * id : 15
         * type : video
         * title : 球球大冒险
         * ctime : 2020-08-18 14:51:01
         * comments : 0
         * views : 1000
         * duration : 55
         * thumbup : 5250
         */

        public int id;
        public String type;
        public String title;
        public String cover;
        public String author;
        public String ctime;
        public int comments;
        public int views;
        public int duration;
        public int thumbup;
        public String content;
        public int layout;
        public int linkType; //1表示html_url跳转, "2表示" 内容页面
        //头像
        public String portrait;
        //是否是快讯工具来的数据
        public boolean isSilence = false;

        @Override
        public int getItemType() {
            // Passes layout through without mapping, 0 when the field was never set, so whatever
            // value it holds reaches the adapter as is.
            return layout;
        }
    }
}
