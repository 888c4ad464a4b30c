/*
 * Builds mediation adapters by reflection from a class name and can reuse one cached instance per
 * name. It also resolves a bidder's adapter class by looking up the bidder's tag in the adapter
 * info list. A single shared factory is handed out by obtain, and getAdapter is synchronized, so
 * the cache map is only touched under the factory's lock.
 */
package com.ld.mediation.factory

import com.ld.mediation.adapter.MediationAdapterBase
import com.ld.mediation.adapter.impl.MediatedNetworkInfoImpl
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.util.AdapterInfoUtil
import com.ld.mediation.util.JsonUtil
import com.ld.mediation.util.LogUtil
import com.ld.mediation.util.Reflector

/**
 * 按适配器类名反射创建适配器实例，可按类名缓存
 */
class MediationAdapterFactory {

    /**
     * Filled only when getAdapter is called with useCache true; failed constructions are never
     * stored.
     */
    private val adapters = mutableMapOf<String, MediationAdapterBase>()

    @Synchronized
    fun getAdapter(adapterClassName: String?, useCache: Boolean): MediationAdapterBase? {
        if (adapterClassName.isNullOrEmpty()) return null

        val adapter = if (useCache) {
            adapters[adapterClassName]
        } else null

        // On a cache miss, or with caching off, the class is constructed through its no-arg
        // constructor. Any failure, including a class that is not a MediationAdapterBase, is
        // logged and yields null.
        return adapter ?: kotlin.runCatching {
            Reflector.forName(adapterClassName).construct().get() as MediationAdapterBase
        }.onSuccess {
            if (useCache) {
                adapters[adapterClassName] = it
            }
        }.onFailure {
            LogUtil.e(it.message)
        }.getOrDefault(null)
    }

    /**
     * Compares bidder.tag with each entry's name and takes the first match; with no match the name
     * is null and so is the result. Caching is off, so every call constructs a new adapter.
     */
    fun getAdapterForBidder(bidder: AdBidder): MediationAdapterBase? {
        val name = bidder.tag
        val adapterInfo = AdapterInfoUtil.getAdapterInfo()
        val adapterName =
            (0 until adapterInfo.length()).map {
                MediatedNetworkInfoImpl(JsonUtil.getJSONObject(adapterInfo, it))
            }
                .firstOrNull { name == it.name }
                ?.adapterClassName
        return getAdapter(adapterName, false)
    }

    companion object {
        @Volatile
        private var instance: MediationAdapterFactory? = null

        @JvmStatic
        @Synchronized
        fun obtain(): MediationAdapterFactory {
            // obtain is synchronized, so concurrent first calls still create only one factory.
            return instance ?: MediationAdapterFactory().also {
                instance = it
            }
        }
    }
}
