/*
 * Holds one list-style choice: a normal and a selected resource id, a selection flag and a list
 * type number, all public and mutable.
 */
package com.ld.obdeza.bean;

public class ListStyleBean {
    public ListStyleBean(int resId, int resSelectId, boolean isSelect, int listTypeNum) {
        this.resId = resId;
        this.resSelectId = resSelectId;
        this.listTypeNum = listTypeNum;
        this.isSelect = isSelect;
    }

    public int listTypeNum;
    public int resId;
    public int resSelectId;
    public boolean isSelect;
}
