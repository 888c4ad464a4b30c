package com.ld.obdeza.bean

/**
 * Tells whether the cloud-disk screen is only showing entries or doing a delete.
 */
enum class CloudDiskShowType {

    SHOW_CLOUD_DISK,        //显示界面
    DELETE_CLOUD_DISK       //删除操作
}
