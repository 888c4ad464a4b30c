package com.ld.common.bean

/**
 * 转让记录
 * @param buyerUid 购买者UID
 * @param ctime 记录创建时间
 * @param deviceId 设备ID
 * @param id 记录唯一标识符
 * @param mtime 记录最后修改时间
 * @param operator 操作者ID
 * @param sellerUid 卖家UID
 * @param status 转让状态
 */
data class TransferHistoryRecord(
    val buyerUid: String?,
    val ctime: String?,
    val deviceId: String?,
    val id: Int,
    val mtime: String?,
    val operator: Int,
    val sellerUid: String?,
    val status: Int
)
