/*
 * Push contract: uploads the push token, registers or removes device push attributes, and resets
 * the badge count. It also uploads a MineFileRecord to a device id, taking a beforeExecute
 * callback and an observer of CloudTransferFileEvent tied to a LifecycleOwner.
 */
package com.ld.common.server

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log.CloudTransferFileEvent
import com.ld.common.bean.MineFileRecord

interface IPushServer {

    /**
     * 上传token
     */
    fun uploadToken(token: String)

    /**
     * 解注册设备
     */
    fun removePushAttributes(context: Context)

    /**
     * 注册第三方设备
     */
    fun updatePushAttributes(context: Context)

    /**
     * 重置应用图标角标数
     */
    fun resetBadgeNum(context: Context)

    fun uploadFileWithSelfDevice(
        file: MineFileRecord,
        deviceId: String,
        owner: LifecycleOwner,
        beforeExecute: () -> Unit,
        observer: Observer<CloudTransferFileEvent>
    )
}
