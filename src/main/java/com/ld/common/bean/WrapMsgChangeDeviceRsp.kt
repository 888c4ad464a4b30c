/*
 * Wraps a ChangeDeviceRsp with message and code, plus a failed flag defaulting to false.
 */
package com.ld.common.bean

import com.ld.comm.api.bean.device.ChangeDeviceRsp

data class WrapMsgChangeDeviceRsp(
    var msg: String?,
    var bean: ChangeDeviceRsp?,
    var code: Int?,
    var failed: Boolean = false,
)
