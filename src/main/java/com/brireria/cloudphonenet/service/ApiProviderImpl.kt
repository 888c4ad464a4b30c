package com.brireria.cloudphonenet.service

import app.api.ServiceFactory
import com.ld.comm.api.DeviceApi
import com.ld.comm.api.GameApi
import com.ld.comm.api.GlobalApi
import com.ld.comm.api.IApiProvider
import com.ld.comm.api.IProxyApi
import com.ld.comm.api.IReportApi
import com.ld.comm.api.LdShopApi
import com.ld.comm.api.PolyApi
import com.ld.comm.api.WalletApi

/**
 * The comm module's Retrofit services, each built once on the business server's client
 * (ServiceFactory.getDefault(): base URL from the settings, Gson and RxJava2 adapters).
 */
class ApiProviderImpl : IApiProvider {

    private fun <T> create(clazz: Class<T>): T = ServiceFactory.getDefault().createService(clazz)

    private val gameApi by lazy { create(GameApi::class.java) }
    private val globalApi by lazy { create(GlobalApi::class.java) }
    private val deviceApi by lazy { create(DeviceApi::class.java) }
    private val proxyApi by lazy { create(IProxyApi::class.java) }
    private val walletApi by lazy { create(WalletApi::class.java) }
    private val polyApi by lazy { create(PolyApi::class.java) }
    /** The store is a host of its own (the setting [STORE_URL_PROPERTY] points it elsewhere). */
    private val shopApi by lazy {
        ServiceFactory.getFallbackInstance(System.getProperty(STORE_URL_PROPERTY, "https://api.store.example/"))
            .createService(LdShopApi::class.java)
    }
    private val reportApi by lazy { create(IReportApi::class.java) }

    override fun obtainGameApi(): GameApi = gameApi

    override fun obtainGlobalApi(): GlobalApi = globalApi

    override fun obtainDeviceApi(): DeviceApi = deviceApi

    override fun obtainProxyApi(): IProxyApi = proxyApi

    override fun obtainWalletApi(): WalletApi = walletApi

    override fun obtainPolyAPi(): PolyApi = polyApi

    override fun obtainLDShopApi(): LdShopApi = shopApi

    override fun obtainReportApi(): IReportApi = reportApi

    companion object {
        const val STORE_URL_PROPERTY = "ld.store.baseUrl"
    }
}
