/*
 * Describes one function entry with a title, a description, an optional supportUrlType and an
 * update flag, and toString prints all four.
 */
package com.ld.obdeza.bean;

import androidx.annotation.NonNull;

public class YunFunctionBean {

    public String functionDec;
    public boolean showUpdateFlag;
    public String functionTitle;
    public String supportUrlType;

    /**
     * Leaves supportUrlType null.
     */
    public YunFunctionBean(String functionDec, boolean showUpdateFlag, String functionTitle) {
        this.functionDec = functionDec;
        this.showUpdateFlag = showUpdateFlag;
        this.functionTitle = functionTitle;
    }

    /**
     * Delegates with a null supportUrlType. showUpdateFlag is set only by the first constructor,
     * so it stays false on this path and on the three-string one.
     */
    public YunFunctionBean(String functionDec, String functionTitle) {
        this(functionDec, functionTitle, null);
    }

    public YunFunctionBean(String functionDec, String functionTitle, String supportUrlType) {
        this.functionDec = functionDec;
        this.functionTitle = functionTitle;
        this.supportUrlType = supportUrlType;
    }

    @NonNull
    @Override
    public String toString() {
        return "YunFunctionBean{" +
                "functionDec='" + functionDec + '\'' +
                ", showUpdateFlag=" + showUpdateFlag +
                ", functionTitle='" + functionTitle + '\'' +
                ", supportUrlType='" + supportUrlType + '\'' +
                '}';
    }
}
