/*
 * Asks the IBrireRiaSdkServer from the service locator to reboot a device at its record's address.
 */
package app.devicelist

import app.log.ServiceLocator
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IBrireRiaSdkServer

/**
 * A missing IP is sent as empty text, and a missing or non-numeric port as 0.
 */
suspend fun rebootOnCmdline(userId:String,deviceId:String,token:String,bean: PhoneRsp.RecordsBean): Any = ServiceLocator.getService(
    IBrireRiaSdkServer::class.java).rebootOnCmdline("$userId","$deviceId", token, bean.publicIp ?: "",bean.accessPort?.toIntOrNull() ?: 0)
