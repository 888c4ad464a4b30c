/*
 * Wraps the device and IP-proxy server calls in suspend functions. Each network call reads the
 * current session's uid and token, asserts them non-null with !!, and sends them with a request
 * built from the caller's input, so it throws if no user is signed in. Device queries are turned
 * into PhoneRsp objects through toRecordsBean. Proxy add, save, delete, page, bind and unbind
 * calls return the server's wrapper unchanged, leaving success checks to the caller.
 */
package com.ld.obdeza.model

import com.ld.base.arch.base.android.AbstractBaseRepository
import com.ld.comm.api.DeviceApi
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import session.UserSession
import network.ApiManager

/**
 * IP代理管理数据仓库
 */
class IpProxyManagerModel : AbstractBaseRepository() {

    /**
     * Created on first access and then reused. Only getAllDevices uses this instance, while
     * loadDeviceList's filtered branch asks ServerManager for its device API instead.
     */
    val deviceApi: DeviceApi by lazy {
        ApiManager.getInstance().create(DeviceApi::class.java)
    }
    
    /**
     * 获取所有设备列表
     */

    suspend fun getAllDevices(): PhoneRsp? {
        val uid = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        // The same fixed values are used in loadDeviceList's filtered query, which replaces these
        // two trailing nulls with 1 and the proxy id.
        val response = deviceApi.queryAllDevice(
            uid!!,
            token!!,
            -1,
            "1000",
            "1", null, null
        )
        
        // A failed or data-less response yields null rather than an empty PhoneRsp. A successful
        // response whose records are null gives a PhoneRsp with null records.
        if (!response.isOk() || response.data == null){
            return null
        }
        val phoneRsp = PhoneRsp()
        phoneRsp.total = response.data!!.total
        // The mapped list is cast to ArrayList to fit the records field, and a null records list
        // stays null through the safe call.
        phoneRsp.records = response.data!!.records?.map { 
            toRecordsBean(it)
        } as ArrayList<PhoneRsp.RecordsBean>?
        return phoneRsp
    }
    /**
     * 转换DeviceInfoBean为PhoneRsp.RecordsBean
     */
    fun toRecordsBean(d: com.ld.comm.api.bean.device.DeviceInfoBean): PhoneRsp.RecordsBean {
        return PhoneRsp.RecordsBean().apply {
            // A deviceId that is not numeric, such as "abc", becomes 0 here, while phoneId falls
            // back to that raw deviceId string when the source has no phoneId.
            deviceId = d.deviceId.toIntOrNull() ?: 0
            phoneId = d.phoneId ?: d.deviceId
            publicIp = d.publicIp
            accessPort = d.accessPort
            deviceStatus = d.deviceStatus
            maintainStatus = 0 // 默认无升级
            cardType = d.cardType
            alias = d.alias ?: ""
            area = d.area
            remainTime = d.remainTime
            lockScreen = d.lockScreen ?: 0
            sdkStatus = d.sdkStatus
            bg = null // 默认无背景类型
            note = d.note ?: ""
            ipEndTime = d.endTime
        }
    }

    /**
     * 新增IP代理
     */
    suspend fun addIpProxy(proxy: IpProxyBean): LDResultWrapper<Int> {
        val uid = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        // Missing or blank fields get defaults before sending. A name of "  " becomes "unknown",
        // an empty protocol becomes "SOCKS5", a null port becomes 1, and blank credentials are
        // sent as null. id stays null, which is the only difference from saveIpProxy.
        val req = com.ld.comm.api.bean.ipproxy.IpProxySaveReq(
            id = null,
            proxyName = proxy.proxyName?.takeIf { it.isNotBlank() } ?: "unknown",
            proxyType = proxy.proxyType ?: 1,
            proxyProtocol = proxy.proxyProtocol?.takeIf { it.isNotBlank() } ?: "SOCKS5",
            proxyMode = proxy.proxyMode ?: 1,
            serverHost = proxy.serverHost ?: "",
            serverPort = proxy.serverPort ?: 1,
            username = proxy.username?.takeIf { it.isNotBlank() },
            password = proxy.password?.takeIf { it.isNotBlank() }
        )
        return ServerManager.getInstance().obtainProxyApi().saveIpProxy(uid!!, token!!, req)
    }

    /**
     * 保存/修改IP代理
     */
    suspend fun saveIpProxy(proxy: IpProxyBean): LDResultWrapper<Int> {
        val uid = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        // Uses the same defaults as addIpProxy but carries the bean's id through. Both methods
        // call the same saveIpProxy endpoint.
        val req = com.ld.comm.api.bean.ipproxy.IpProxySaveReq(
            id = proxy.id,
            proxyName = proxy.proxyName?.takeIf { it.isNotBlank() } ?: "unknown",
            proxyType = proxy.proxyType ?: 1,
            proxyProtocol = proxy.proxyProtocol?.takeIf { it.isNotBlank() } ?: "SOCKS5",
            proxyMode = proxy.proxyMode ?: 1,
            serverHost = proxy.serverHost ?: "",
            serverPort = proxy.serverPort ?: 1,
            username = proxy.username?.takeIf { it.isNotBlank() },
            password = proxy.password?.takeIf { it.isNotBlank() }
        )
        return ServerManager.getInstance().obtainProxyApi().saveIpProxy(uid!!, token!!, req)
    }




    /**
     * 删除IP代理
     */
    suspend fun deleteIpProxy(proxyId: String): LDResultWrapper<Any> {
        val uid = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        return ServerManager.getInstance().obtainProxyApi().deleteIpProxy(uid!!, token!!, proxyId)
    }
    
    /**
     * 获取设备列表，传入代理ID时只查询该代理相关的设备
     */
    suspend fun loadDeviceList(proxyId: String? = null): PhoneRsp? {
        val uid = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        // A null proxyId returns getAllDevices' result directly from the function, so the checks
        // below apply only to the proxy-filtered query.
        val response = if (proxyId == null) {
                return getAllDevices()
        } else {
            // 使用IP代理查询接口
            ServerManager.getInstance().obtainDeviceApi().queryAllDevice(
                uid!!,
                token!!,
                -1,
                "1000",
                "1",
                1,
                proxyId
            )
        }
        
        // Uses the same null-on-failure rule and the same record mapping as getAllDevices.
        if (!response.isOk() || response.data == null){
            return null
        }
        val phoneRsp = PhoneRsp()
        phoneRsp.total = response.data!!.total
        phoneRsp.records = response.data!!.records?.map { 
            toRecordsBean(it)
        } as ArrayList<PhoneRsp.RecordsBean>?
        return phoneRsp
    }
    
    /**
     * 分页查询IP代理列表
     */
    suspend fun loadIpProxyPage(pageNum: Int, pageSize: Int): LDResultWrapper<LdDataPage<IpProxyBean>> {
        val uid = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        // The request takes pageSize first and then pageNum, the reverse of this method's
        // parameter order.
        val req = com.ld.comm.api.bean.ipproxy.IpProxyPageReq(pageSize, pageNum)
        return ServerManager.getInstance().obtainProxyApi().getIpProxyPage(uid!!, token!!, req)
    }

    /**
     * 绑定IP代理到设备
     */
    suspend fun bindIpProxy(proxyIds: List<String>, deviceIds: List<String>): LDResultWrapper<Any> {
        val uid = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        // Both lists are sent as given in one batch request, and the named arguments keep the
        // device and proxy lists from being swapped.
        val req = com.ld.comm.api.bean.ipproxy.IpProxyBindReq(deviceIds = deviceIds, proxyIds = proxyIds)
        return ServerManager.getInstance().obtainProxyApi().bindIpProxyBatch(uid!!, token!!, req)
    }

    
    /**
     * 解绑IP代理
     */
    suspend fun unbindIpProxy(proxyIds: List<String>, deviceIds: List<String>): LDResultWrapper<Any> {
        val uid = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        // Mirrors bindIpProxy, sending the same two lists to the batch unbind endpoint.
        val req = com.ld.comm.api.bean.ipproxy.IpProxyUnbindReq(proxyIds = proxyIds, deviceIds = deviceIds)
        return ServerManager.getInstance().obtainProxyApi().unbindIpProxyBatch(uid!!, token!!, req)
    }

}
