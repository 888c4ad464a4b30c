/*
 * Wraps batch device calls of apiService in executeHttp: reset, reboot, root switching and a paged
 * list fetch. The three changing calls also write the device string, response code and message to
 * ServerManager.log; the list fetch does not.
 */
package com.ld.obdeza.model

import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class BatchPhoneModel : BaseHomeModel() {
    //批量操作
    //重置
    suspend fun batchReset(uid: String?, token: String?, joa: String, cardType: Int): ApiResponse<Any> {
        return executeHttp {
            apiService.batchReset(uid, token, joa, cardType)
        }.apply {
            ServerManager.log("batchReset>>> devices:$joa, result:[${code}-$msg]")
        }
    }

    //重启
    suspend fun batchReboot(uid: String?, token: String?, joa: String, cardType: Int): ApiResponse<Any> {
        return executeHttp {
            apiService.batchReboot(uid, token, joa, cardType)
        }.apply {
            ServerManager.log("batchReboot>>> devices:$joa, result:[${code}-$msg]")
        }
    }

    //获取云机列表
    suspend fun getObdeZaList(
        uid: String?, token: String?,
        size: Int, current: Int,
        cardType: Int, groupId: Int, orderby: String?
    ): ApiResponse<PhoneRsp> {
        return executeHttp {
            // size, current, groupId and orderby are passed through as given; this method adds no
            // paging or ordering logic of its own.
            apiService.getYunPhonelist(uid, token, size, current, cardType, groupId, orderby)
        }
    }

    //切换是否开启root
    suspend fun switchRoot(uid: String?, token: String?, devicesId: String, root: Int): ApiResponse<Any> {
        return executeHttp {
            apiService.switchRoot(uid, token, devicesId, root)
        }.apply {
            ServerManager.log("switchRoot, devices:$devicesId, toChange:$root, result:[${code}-$msg]")
        }
    }
}
