package com.ld.common.server

/**
 * Server-to-server tracking; initS2SDeviceId should run before reportOrder so reports carry the
 * device id.
 */
interface ITrackS2SServer {

    /**
     * 初始化s2s接口参数
     */
    fun initS2SDeviceId()

    /**
     * 后台 s2s订单上报
     * orderId 订单id
     */
    fun reportOrder(orderId:String)

}
