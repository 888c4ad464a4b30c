/*
 * Declares one factory method per API interface, so callers get each Retrofit service through this
 * single abstraction.
 */
package com.ld.comm.api

interface IApiProvider {


    fun obtainGameApi(): GameApi

    fun obtainGlobalApi(): GlobalApi

    fun obtainDeviceApi(): DeviceApi

    fun obtainProxyApi(): IProxyApi

    fun obtainWalletApi(): WalletApi

    fun obtainPolyAPi(): PolyApi

    fun obtainLDShopApi(): LdShopApi

    fun obtainReportApi(): IReportApi
}
