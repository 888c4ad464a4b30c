package app.devicelist

import app.log.ServiceLocator
import app.phone.DeviceRepository
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.ipproxy.IpProxyBindReq
import com.ld.comm.api.bean.ipproxy.IpProxyUnbindReq
import com.ld.common.bean.PhoneRsp
import login.LoginManager2

/**
 * Device queries and batch IP-proxy bind/unbind for the device select page; the queries are
 * DeviceRepository's, the batch calls go to the proxy API with the logged-in uid and token.
 */
class DeviceSelectRepository {

    private val devices by lazy { DeviceRepository() }

    private val proxyApi by lazy { ServiceLocator.getApiProvider().obtainProxyApi() }

    suspend fun queryAllDevices(): PhoneRsp? = devices.queryAllDevices()

    suspend fun queryDevicesByName(name: String?): PhoneRsp? = devices.queryDevicesByName(name)

    /** The response data, when the call is accepted, is the task number to poll. */
    suspend fun bindIpProxyBatch(deviceIds: List<String>, proxyIds: List<String>): LDResultWrapper<Any> =
        proxyApi.bindIpProxyBatch(
            LoginManager2.getInstance().uid,
            LoginManager2.getInstance().token,
            IpProxyBindReq(deviceIds, proxyIds)
        )

    /** Proxy ids come first here, as in IpProxyUnbindReq. */
    suspend fun unbindIpProxyBatch(proxyIds: List<String>, deviceIds: List<String>): LDResultWrapper<Any> =
        proxyApi.unbindIpProxyBatch(
            LoginManager2.getInstance().uid,
            LoginManager2.getInstance().token,
            IpProxyUnbindReq(proxyIds, deviceIds)
        )
}
