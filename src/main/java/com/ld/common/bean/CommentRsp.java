/*
 * Paged comment list: total, size, current, pages and searchCount describe the page and records
 * holds the top-level comments. Each comment carries its replies in replyList as ReplyListBean
 * items with almost the same fields; a reply's own replyList is List<?>, so entries below the
 * first reply level have no declared element type.
 */
package com.ld.common.bean;

import java.util.List;

public class CommentRsp {


    /**
     * total : 10
     * size : 10
     * current : 1
     * searchCount : true
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public int pages;
    public boolean searchCount;
    public List<RecordsBean> records;

    public static class RecordsBean {
        /**
         * id : 506
         * status : 0
         * aid : 22
         * cid : 0
         * reply : 0
         * replyUid : null
         * replyUname : null
         * ctime : 1598250082
         * ctimeStr : 2020-08-25 06:01:22
         * content : sdasdsd
         * picture :
         * portrait :
         * type : 1
         * thumbup : 3
         * title : 爱情买卖愿意付出钱也要舍得分手就来和人人
         * replyList : []
         */

        public int id;
        /**
         * status, reply and type are Strings although the sample values are digits like 0 and 1,
         * so compare them as text.
         */
        public String status;
        public int aid;
        public String author;
        public String authorUid;
        public String authorUname;
        public int cid;
        public String reply;
        public String replyUid;
        public String replyUname;
        public String ctime;
        public String ctimeStr;
        public String content;
        public String picture;
        public String portrait;
        public String type;
        public int thumbup;
        /**
         * isThumbup is an int flag kept separate from the thumbup count.
         */
        public int isThumbup;
        public String title;
        public List<ReplyListBean> replyList;

        /**
         * Same fields as RecordsBean minus type, thumbup, isThumbup and title.
         */
        public static class ReplyListBean {
            /**
             * id : 507
             * status : 0
             * aid : 29
             * cid : 503
             * reply : 1
             * ctime : 1598250192
             * ctimeStr : 2020-08-25 06:03:12
             * content : 222222222
             * picture :
             * portrait :
             */

            public int id;
            public String status;
            public int aid;
            public String author;
            public String authorUid;
            public String authorUname;
            public int cid;
            public String reply;
            public String replyUid;
            public String replyUname;
            public String ctime;
            public String ctimeStr;
            public String content;
            public String picture;
            public String portrait;
            public List<?> replyList;
        }
    }
}
