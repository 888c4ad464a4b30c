/*
 * Fetches the shop's commodity catalogue on an IO coroutine scope and publishes a filtered list to
 * LiveData on the main thread. loadCommodities picks a country code from the app or system locale,
 * calls the shop API, then unwraps the response through a chain of checks: wrapper, data,
 * category, commodity list. Each failed check only logs. The finally block then publishes an empty
 * list if nothing has been set yet. Publishing goes through CommodityListUpdater, which sets both
 * the full list and its first three entries.
 */
package app.shop

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.coroutine.launchCatching
import app.log.ServiceLocator
import app.util.ResponseMapper
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.third_party.LdShopCategory
import com.ld.comm.api.bean.third_party.LdShopCommodity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ShopViewModel {
    /**
     * The scope is created on first load; SupervisorJob keeps one failed child from cancelling the
     * scope for later loads.
     */
    private val coroutineScope: Lazy<CoroutineScope> = lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * NONE skips lazy synchronization, so first access must not race across threads; the shown
     * writes all run on the main thread.
     */
    val commodityLiveData: Lazy<MutableLiveData<List<LdShopCommodity>>> = lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<List<LdShopCommodity>>()
    }

    val recommendedLiveData: Lazy<MutableLiveData<List<LdShopCommodity>>> = lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<List<LdShopCommodity>>()
    }

    fun getCommodities(): MutableLiveData<List<LdShopCommodity>> = commodityLiveData.value

    /**
     * Main.immediate runs at once when already on the main thread and otherwise dispatches there,
     * as LiveData.setValue requires the main thread.
     */
    private suspend fun publishCommodities(entries: List<LdShopCommodity>) {
        withContext(Dispatchers.Main.immediate) {
            CommodityListUpdater(entries, this@ShopViewModel).update()
        }
    }

    fun loadCommodities() {
        coroutineScope.value.launchCatching(
            block = {
                val api = ServiceLocator.getApiProvider().obtainLDShopApi()
                val locale = LanguageUtils.getAppliedLanguage() ?: LanguageUtils.getSystemLanguage()
                val rawCountry = locale.country.lowercase(Locale.ENGLISH)
                val mappedCountry = when {
                    // Examples: zh_TW keeps "tw"; zh_HK maps "hk" to "tw"; zh_CN has country "cn"
                    // but equals Locale.CHINA, so it maps to "tw"; Locale.CHINESE has an empty
                    // country and also maps to "tw"; fr_CA maps to "en".
                    rawCountry in listOf("tw", "en", "fr", "ms", "de", "it", "es", "jp", "kr", "th", "br", "id", "vn", "ru") -> rawCountry
                    "hk" == rawCountry || locale == Locale.CHINA || locale == Locale.CHINESE -> "tw"
                    else -> "en"
                }
                LogUtils.d("ld-shop: country:", mappedCountry)
                api.obtainCommodity(
                    mappedCountry,
                    """{"ip": ""}""".toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull()),
                )
            },
        ) { response ->
            try {
                // A null wrapper, or one that is not ok, is logged and leaves the list unset for
                // the finally block.
                val wrapper = ResponseMapper.toWrapper(response, true) as LDResultWrapper<List<LdShopCategory>>?
                if (wrapper?.isOk(true) != true) {
                    ServiceLocator.logBusinessLdap("ldshop-api return null: $wrapper")
                } else {
                    val payload = wrapper.data
                    if (payload.isNullOrEmpty()) {
                        ServiceLocator.logBusinessLdap("ldshop-api data is null: $wrapper")
                    } else {
                        // Only the first category with id 10025 is used; any later matches and
                        // other categories are ignored.
                        val commodityCategory = wrapper.data!!.firstOrNull {
                            it.categoryId == 10025
                        }
                        if (commodityCategory == null) {
                            ServiceLocator.logBusinessLdap("ldshop-api commodity filter result is null!")
                        } else {
                            val commodities = commodityCategory.totalCommodityList
                            if (commodities.isNullOrEmpty()) {
                                ServiceLocator.logBusinessLdap("ldshop-api commodity recharge commodity is null or empty")
                            } else {
                                // Entries lacking an icon, name or SEO text are dropped; if none
                                // remain, an empty list is published, and finally then sees a
                                // non-null value and does not publish again.
                                publishCommodities(
                                    commodities.filter { commodity ->
                                        !commodity.icon.isNullOrEmpty() &&
                                            !commodity.commodityName.isNullOrEmpty() &&
                                            !commodity.commoditySeo.isNullOrEmpty()
                                    },
                                )
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                ServiceLocator.logErrorMessage("ldshop-api has crash:${throwable.message}")
            } finally {
                // On any failure path this publishes an empty list, so observers always receive a
                // value. It never overwrites a list that is already set: the check runs on the
                // main thread, where the lists are set.
                withContext(Dispatchers.Main.immediate) {
                    if (getCommodities().value == null) {
                        publishCommodities(emptyList())
                    }
                }
            }
        }
    }
}
