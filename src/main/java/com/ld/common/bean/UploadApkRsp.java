/*
 * Holds one page of YunApk records together with its paging values: current page, page count, page
 * size, total and searchCount. Each getter returns the stored field as is, and each setter
 * overwrites it without checks.
 */
package com.ld.common.bean;

import java.util.List;

public class UploadApkRsp {
    private int current;
    private int pages;
    private List<YunApk> records;
    private boolean searchCount;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response;
     * it is null until assigned.
     */
    public List<YunApk> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<YunApk> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
