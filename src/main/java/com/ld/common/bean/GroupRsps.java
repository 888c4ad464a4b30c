/*
 * Group list response: code and msg plus an ArrayList of DataBean groups, each holding id,
 * groupName, deviceNum, mtime and uid behind getters and setters. DataBean also has public
 * view-state fields with no accessors and reports item type 0 for every instance, so a multi-type
 * adapter shows all groups as one view type.
 */
package com.ld.common.bean;

import com.ld.base.rvadapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分组列表
 */
public class GroupRsps {

    /**
     * code : 0
     * msg :
     */
    private int code;
    private String msg;
    /**
     * getData and setData pass the list reference itself; the field is null unless set.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable, MultiItemEntity {
        /**
         * mtime : 1602743621384
         * deviceNum : 6
         * id : 1
         * groupName : 我的主组
         * deviceIds : [683,690,751,768,789,842]
         */

        //是否显示分割线
        public boolean isShowTopLine = false, isShowBottomLine = false;
        /**
         * mtime is a String though the sample above shows a number.
         */
        private String mtime;
        private int deviceNum;
        private String uid;
        private int id;
        private String groupName;
        /**
         * Plain public flag with no accessor, false by default.
         */
        public boolean check;

        public int getDeviceNum() {
            return deviceNum;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public String getMtime() {
            return mtime;
        }

        public String getUid() {
            return uid;
        }

        public void setDeviceNum(int deviceNum) {
            this.deviceNum = deviceNum;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public int getItemType() {
            // Constant 0 whatever the fields hold.
            return 0;
        }
    }
}
