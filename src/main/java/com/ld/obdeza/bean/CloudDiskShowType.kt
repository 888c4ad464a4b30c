package com.ld.obdeza.bean

/**
 * Tells whether the cloud-disk screen is only showing entries or doing a delete.
 */
enum class CloudDiskShowType {

    SHOW_CLOUD_DISK,        //显示界面
    DELETE_CLOUD_DISK,      //删除操作
    SHOW_YUN_PAN            //显示云盘文件 (CloudDiskActivity: 删除按钮仅此时选中)
}
