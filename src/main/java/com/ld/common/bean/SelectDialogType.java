package com.ld.common.bean;

/**
 * Options for the selection dialog.
 */
public enum SelectDialogType {
    //设备排布/显示方式
    MENU_TYPE,
    //更换设备类型
    CHANGE_DEVICE_TYPE,
    //高清到低清
    HIGH_TO_LOW_TYPE
}
