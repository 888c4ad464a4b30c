/*
 * Holds only the getYunPan request, run through the base model's executeHttp with the given uid
 * and token.
 */
package com.ld.obdeza.model

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel
import com.ld.obdeza.bean.YunPanBean

class UploadFileModel : BaseHomeModel() {


    suspend fun fetchYunPan(uid: String, token: String): ApiResponse<YunPanBean>? {
        return executeHttp {
            apiService.getYunPan(uid, token)
        }
    }
}
