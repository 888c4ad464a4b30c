/*
 * Stores the IP proxy options response as Gson JSON in the default MMKV, keyed by page. load
 * returns null when the key is absent or parsing throws, and save ignores any failure.
 */
package app.device4

import com.blankj.utilcode.util.GsonUtils
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.tencent.mmkv.MMKV

/**
 * 住宅IP配置持久化缓存
 */
object IpProxyLogger {

    private val mmkv by lazy { MMKV.defaultMMKV() }

    fun load(page: String): IpProxyOptionRespV2? {
        return runCatching {
            val raw = mmkv.decodeString("ip_proxy_options_v2_$page") ?: return null
            GsonUtils.fromJson(raw, IpProxyOptionRespV2::class.java)
        }.getOrNull()
    }

    fun save(options: IpProxyOptionRespV2?, page: String) {
        runCatching {
            mmkv.encode("ip_proxy_options_v2_$page", GsonUtils.toJson(options))
        }
    }
}
