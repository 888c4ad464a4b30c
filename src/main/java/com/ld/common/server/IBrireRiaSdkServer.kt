/*
 * Contract for operating cloud phones through an SDK. It covers root status checks and changes
 * from coroutines, and a command-line reboot addressed by uid, token, device id, ip and port. It
 * also releases keyboard focus, refreshes previews for one device or for a batch with a quality
 * value, and observes file-transfer events. Preview and transfer observers are registered together
 * with a LifecycleOwner, and the contract ends with onRelease and a suspend updateObsParams.
 */
package com.ld.common.server

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log.CloudTransferFileEvent
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SampleDeviceInfo
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Several results are nullable: checkRootStatus, the Result from rebootOnCmdline, and the list
 * from setRootStatus. Callers must handle null as well as a failed Result. setRootStatus takes an
 * other callback that turns a list of records into a Deferred of a nullable String and ApiResponse
 * pair.
 */
interface IBrireRiaSdkServer {

    /**
     * 检查云机root状态
     */
    suspend fun checkRootStatus(
        scope: CoroutineScope,
        bean: PhoneRsp.RecordsBean
    ): Boolean?

    /**
     * 设置云机root状态
     */
    suspend fun setRootStatus(
        scope: CoroutineScope, list: List<PhoneRsp.RecordsBean>,
        isOpen: Boolean, other: (List<PhoneRsp.RecordsBean>) -> Deferred<Pair<String, ApiResponse<*>>?>
    ): List<Any>?


    /**
     * 在cmdline重启-输入端口|uid|token|地址 返回结果
     */
    suspend fun rebootOnCmdline(uid: String, token: String, deviceId: String, ip: String, port: Int): Result<String>?

    /**
     * 释放键盘焦点
     */
    fun releaseYunKeyboardFocus(uid: String, token: String, deviceId: String)

    /**
     * 监听云机预览信息
     */
    fun observeBrireRiaPreview(owner: LifecycleOwner, observer: Observer<SampleDeviceInfo>)

    /**
     * 更新预览
     */
    fun updatePreview(deviceId: String)

    /**
     * 批量更新预览
     */
    fun updatePreviewBatch(owner: LifecycleOwner, list: List<PhoneRsp.RecordsBean>, quality: Int)

    /**
     * 监听LdCloud文件传输状态
     */
    fun observeBrireRiaTransferFile(owner: LifecycleOwner, observer: Observer<CloudTransferFileEvent>)

    /**
     * 移除SDK传输监听
     */
    fun removeSdkTransferObserver(observer: Observer<CloudTransferFileEvent>)

    /**
     * 保存文件元信息
     */
    fun onSaveFileInfo(originName: String, url: String)

    /**
     * 释放
     */
    fun onRelease()

    /**
     * 更新Obs参数
     */
    suspend fun updateObsParams()
}
