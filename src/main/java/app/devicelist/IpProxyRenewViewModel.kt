/*
 * Holds IP proxy ordering state: the option response, package list, loading and error flags, and a
 * selection of provider, IP type, country item and bandwidth key. handleOptionResponse applies the
 * first non-null option tree through applyOptions, which either takes defaults or re-matches
 * earlier choices. It then calls loadPrices, which queries the repository in viewModelScope and
 * restores the chosen package. A sequence counter lets only the newest price request write results
 * or clear loading. Subclasses supply renewTag, orderType and emptyMessage; the alias properties
 * read and write the same backing state.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article.ProvidersFactory
import app.base.BaseViewModel2
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean
import com.ld.comm.api.bean.ipproxy.IpTypeOption
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.comm.api.bean.ipproxy.ProviderOption
import app.phone.IpProxyRepository
import kotlinx.coroutines.launch
import app.log.ServiceLocator
import app.device4.IpProxyFilter
import app.shop.AdapterLazyFactory

/**
 * IP 代理相关页面共享的 [BaseViewModel2]，负责加载代理选项与可选套餐。
 *
 * 选项树为 [providerOption] → [typeOption] → [optionItem]，结合 [regionKey] 请求可选的 [IpProxyPackageBean]。
 * 通过 [requestSeq] 丢弃过期请求、[optionsApplied] 保证选项只应用一次。
 */
abstract class IpProxyRenewViewModel : BaseViewModel2() {
    /**
     * LazyThreadSafetyMode.NONE does no synchronization, so each lazy here must first be touched
     * from a single thread.
     */
    val repository by lazy(LazyThreadSafetyMode.NONE) { IpProxyRepository() }
    val optionLiveData: MutableLiveData<IpProxyOptionRespV2> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<IpProxyOptionRespV2>()
    }
    val packagesLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<List<IpProxyPackageBean>>() }
    val loadingLiveData: MutableLiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        AdapterLazyFactory(1).invoke() as MutableLiveData<Boolean>
    }
    val errorLiveData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<String>() }
    val statusLiveData by lazy(LazyThreadSafetyMode.NONE) { ProvidersFactory(2).invoke() }

    /** 选项缓存与选项请求使用的页面标识，由子类提供。 */
    abstract val renewTag: String

    /** 请求套餐列表时使用的订单类型，由子类提供。 */
    abstract val orderType: Int

    /** 无可用选项/套餐时展示给用户的兜底文案，由子类提供。 */
    abstract val emptyMessage: String

    /** 当前选中的供应商分组。 */
    var providerOption: ProviderOption? = null

    /** 当前选中的类型。 */
    var typeOption: IpTypeOption? = null

    /** 当前选中的具体选项项。 */
    var optionItem: OptionItem? = null

    /** 当前选中的地区键，候选由所选供应商计算得出。 */
    var regionKey: String? = null

    /** 当前用户选中的套餐，下一次刷新时优先按 id + bandWidth 精确匹配。 */
    var selectedPackage: IpProxyPackageBean? = null

    // Names the renew page and its click callbacks use for the same state.
    val optionResp get() = optionLiveData
    val packages get() = packagesLiveData
    val loading get() = loadingLiveData
    val statusEvent get() = statusLiveData as MutableLiveData<Boolean>
    /**
     * These delegate to property references, so each alias has no storage of its own; writing
     * selectedBandwidth writes regionKey.
     */
    var selectedIpType: IpTypeOption? by this::typeOption
    var selectedProvider: ProviderOption? by this::providerOption
    var selectedCountry: OptionItem? by this::optionItem
    var selectedBandwidth: String? by this::regionKey

    /** 加载（并缓存）代理选项，见 [LoadIpProxyOptions]。 */
    suspend fun loadOptions() = LoadIpProxyOptions(this).run()

    /** 新选项加载完成后调用，由子类按需刷新。 */
    open fun onOptionsChanged(option: IpProxyOptionRespV2) {}

    /** 自增请求序号，用于丢弃过期响应。 */
    private var requestSeq = 0

    /** 是否已经应用过一次选项，避免重复 loadPrices。 */
    var optionsApplied = false

    /**
     * 把服务端返回的选项树展开到 ViewModel：尚未选择供应商时使用 [IpProxyFilter.mapOptions] 给出的默认值，
     * 否则在新的候选中按上次选择匹配（匹配不到取首项）。
     *
     * @param resp 服务端返回的选项，包含 provider/type/item 三层树。
     */
    fun applyOptions(resp: IpProxyOptionRespV2) {
        // With no provider yet, this is a first application, so defaults are used instead of
        // re-matching.
        if (providerOption == null) {
            // 尚未选择供应商时，委托 IpProxyFilter 从服务端树中挑出默认选项。
            IpProxyFilter.defaultSelection(resp)?.let {
                providerOption = it.provider
                typeOption = it.ipType
                optionItem = it.country
                regionKey = it.bandWidth
                // A found default returns here without loading prices; handleOptionResponse calls
                // loadPrices afterwards.
                return
            }
            // No default selection means nothing can be ordered, so the empty state is shown and
            // loading ends.
            errorLiveData.value = emptyMessage
            packagesLiveData.value = emptyList()
            loadingLiveData.value = false
            return
        }
        // Each level is narrowed against the previous choice, with findMatch falling back to the
        // first candidate. Provider is then re-chosen among those offering the matched type and
        // country. Type and country are matched again, and resolveProvider may override the
        // provider, keeping the current one when it returns null.
        providerOption = findMatch(resp.providerOptions.orEmpty(), providerOption)
        typeOption = findMatch(IpProxyFilter.uniqueIpTypes(resp), typeOption)
        optionItem = findMatch(IpProxyFilter.uniqueCountries(resp, typeOption?.value), optionItem)
        providerOption = findMatch(
            IpProxyFilter.providersForIpType(resp, typeOption?.value, optionItem?.value),
            providerOption
        )
        typeOption = findMatch(IpProxyFilter.uniqueIpTypes(resp), typeOption)
        optionItem = findMatch(IpProxyFilter.uniqueCountries(resp, typeOption?.value), optionItem)
        providerOption = IpProxyFilter.resolveProvider(resp, typeOption?.value, optionItem?.value, providerOption)
            ?: providerOption
        // The bandwidth list comes from the final provider, so the region key stays only if that
        // provider still offers it.
        regionKey = findMatch(with(IpProxyFilter) { providerOption.bandWidths() }, regionKey)
    }

    /**
     * 按当前选中的 provider + type + item + region 组合向服务端请求可购套餐列表，
     * 自动按 id + bandWidth 恢复用户上次选中的套餐。
     */
    fun loadPrices() {
        // Missing selections, or a type value that is not an integer (for example "abc"), return
        // before any request is launched.
        val provider = providerOption ?: return
        val providerKey = provider.value ?: return
        val type = typeOption ?: return
        val ipType = type.value?.toIntOrNull() ?: return
        val category = optionItem?.value
        // Incrementing before launch makes every new call supersede all earlier ones.
        val callId = ++requestSeq
        viewModelScope.launch {
            try {
                val prices = repository.queryIpProxyPriceList(orderType, providerKey, ipType, category, regionKey)
                // If call 1 finishes after call 2 has started, requestSeq is 2 and call 1's prices
                // are dropped.
                if (callId != requestSeq) return@launch
                val previous = selectedPackage
                // Package restore goes from an exact id and bandwidth match, to any package with
                // the same id, to the first package.
                selectedPackage = prices.firstOrNull { option ->
                    option.id == previous?.id && option.bandWidth == previous?.bandWidth
                } ?: prices.firstOrNull { it.id == previous?.id } ?: prices.firstOrNull()
                packagesLiveData.value = prices
            } catch (throwable: Exception) {
                // The failure is logged even for a stale call; only the newest call clears the
                // selection and list.
                ServiceLocator.logErrorWithTag("IpProxyOrder", "loadPrices failed: ${throwable.message}")
                if (callId == requestSeq) {
                    selectedPackage = null
                    packagesLiveData.value = emptyList()
                    errorLiveData.value = emptyMessage
                }
            } finally {
                // Only the newest call clears loading, so a late older call cannot end a newer
                // request's loading state.
                if (callId == requestSeq) loadingLiveData.value = false
            }
        }
    }

    companion object {
        /**
         * 处理选项响应：没有选项时提示兜底文案并清空选择与列表；
         * 有选项且尚未应用过时应用一次并触发 [loadPrices]。最后都会结束加载状态。
         */
        @JvmStatic
        fun handleOptionResponse(viewModel: IpProxyRenewViewModel) {
            val optionResource = viewModel.optionLiveData.value
            if (optionResource == null) {
                viewModel.errorLiveData.value = viewModel.emptyMessage
                viewModel.selectedPackage = null
                viewModel.packagesLiveData.value = emptyList()
                viewModel.loadingLiveData.value = false
                return
            }

            // The optionsApplied flag makes only the first non-null response apply; later calls
            // just end loading. applyOptions runs before loadPrices because loadPrices reads the
            // selections it sets.
            if (!viewModel.optionsApplied && optionResource != null) {
                viewModel.optionsApplied = true
                viewModel.applyOptions(optionResource)
                viewModel.loadPrices()
            }
            viewModel.loadingLiveData.value = false
        }

        /**
         * 在 [candidates] 中查找与 [current] 匹配的元素，找不到返回首项；
         * 候选为空时返回 null。
         */
        @JvmStatic
        fun <T> findMatch(
            candidates: List<T>,
            current: T?,
            match: (T, T) -> Boolean = { candidate, selected -> candidate == selected },
        ): T? {
            // Example: for candidates [A, B], a current value equal to B returns B, a current of
            // null returns A, and an empty list returns null.
            if (candidates.isEmpty()) return null
            return candidates.firstOrNull { current != null && match(it, current) } ?: candidates.firstOrNull()
        }
    }
}
