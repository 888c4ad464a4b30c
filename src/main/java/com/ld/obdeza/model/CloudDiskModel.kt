/*
 * Wraps the cloud-disk endpoints of apiService: file deletion, usage and a paged file list. Each
 * suspend method passes its arguments unchanged to one apiService call inside executeHttp and
 * returns the resulting ApiResponse, with no state kept between calls.
 */
package com.ld.obdeza.model

import com.ld.common.bean.MineFileBean
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel
import com.ld.obdeza.bean.YunPanBean

class CloudDiskModel : BaseHomeModel() {
    suspend fun deleteFile(uid: String, token: String, fid: String): ApiResponse<Any> {
        return executeHttp {
            apiService.deleteFile(uid, token, fid)
        }
    }

    /**
     * 获取网盘用量
     */
    suspend fun getYunPan(uid: String, token: String): ApiResponse<YunPanBean> {
        return executeHttp {
            apiService.getYunPan(uid, token)
        }
    }

    /**
     * The parameter order here is current then size, the same order used in the call to
     * getMineFile.
     */
    suspend fun getMineFile(
        uid: String,
        token: String,
        fileType: Int,
        current: Int,
        size: Int
    ): ApiResponse<MineFileBean> {
        return executeHttp {
            apiService.getMineFile(uid, token, fileType, current, size)
        }
    }
}
