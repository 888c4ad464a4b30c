/*
 * Drives the IP proxy purchase page through a provider, IP type, country and bandwidth choice.
 * applyOptions fits that selection to a loaded options response, and loadPrices queries the price
 * list for it. Each price request is numbered, so only the newest one updates the package list,
 * chosen package, error text and loading flag. Several properties delegate to the same fields, so
 * pages and click callbacks share one selection state.
 */
@file:Suppress("UNCHECKED_CAST")

package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.bootstrap.ResourceStrings
import app.device4.IpProxyFilter
import app.factory2.DefaultValueProvider
import app.factory2.ValueProvider
import app.log.ServiceLocator
import app.observable.ObservableValue
import app.pay.ServiceFactory
import app.phone.IpProxyRepository
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean
import com.ld.comm.api.bean.ipproxy.IpTypeOption
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.comm.api.bean.ipproxy.ProviderOption
import com.ld.common.R
import kotlinx.coroutines.launch

/**
 * 分区 → 类型 → 地区联动选择、按条件调用取代理价格列表（带“仅最新一次”丢弃过期响应）。
 */
class IpProxyPurchaseViewModel : BaseViewModel2() {

    val priceApi by lazy(LazyThreadSafetyMode.NONE) { IpProxyRepository() }

    /**
     * Built on first access without synchronisation, so first access must come from one thread;
     * the casts below give them their element types.
     */
    private val optionResp by lazy(LazyThreadSafetyMode.NONE, ServiceFactory(1))
    private val packagesLiveData by lazy(LazyThreadSafetyMode.NONE, ServiceFactory(1))
    private val loadingLiveData by lazy(LazyThreadSafetyMode.NONE, ServiceFactory(1))
    val errorLiveData by lazy(LazyThreadSafetyMode.NONE, ValueProvider(2))

    fun getOptionResp() = optionResp as MutableLiveData<IpProxyOptionRespV2>
    fun getPackagesLiveData() = packagesLiveData as MutableLiveData<List<IpProxyPackageBean>>
    val loading get() = loadingLiveData as MutableLiveData<Boolean>

    val dispatcher by lazy(LazyThreadSafetyMode.NONE, DefaultValueProvider(3))

    // Names the purchase page uses for the same live data.
    val packageListLive get() = getPackagesLiveData()
    val observableState get() = dispatcher as MutableLiveData<Boolean>
    /**
     * Reads and writes go straight to selectedCode through the property reference.
     */
    var selectedBandwidth: String? by this::selectedCode

    /** Loads the BUY-scene options and, the first time, the packages ([LoadOptionsCoroutine]). */
    suspend fun requestOptions() = LoadOptionsCoroutine(this).load()

    // 当前选中状态
    var selectedProvider: ProviderOption? = null
    var selectedType: IpTypeOption? = null
    var selectedOption: OptionItem? = null
    var selectedCode: String? = null

    // 已选中的套餐
    var selectedPackage: IpProxyPackageBean? = null

    // Names the option click callbacks use for the same selection state.
    var selectedIpType: IpTypeOption? by this::selectedType
    var selectedArea: OptionItem? by this::selectedOption
    var selectedValue: String? by this::selectedCode
    var cachedResult: IpProxyPackageBean? by this::selectedPackage
    fun optionsLiveData() = getOptionResp()

    /** A changed selection asks for the matching price list. */
    fun onSelectionChanged() = loadPrices()

    // 保证“只采纳最新一次请求的响应”，旧请求的结果直接丢弃
    private var requestSeq = 0

    /** 首次进入时加载套餐 */
    fun onOptionsLoaded() {
        // With no options response, the failure text is shown and the package list is cleared
        // instead of asking for prices.
        if (getOptionResp().value == null) {
            (errorLiveData as ObservableValue<Any?>).value = ResourceStrings.getString(R.string.ip_proxy_load_failed)
            selectedPackage = null
            getPackagesLiveData().value = emptyList()
        } else if (!loaded && !loaded) {
            // 仅首次进入加载一次
            loaded = true
            // Later calls skip this branch, so prices are requested here once per view model;
            // later changes go through onSelectionChanged.
            loadPrices()
        }
        // Cleared in every branch, even while a price request launched above may still be pending.
        loading.value = false
    }

    var loaded = false

    /**
     * Without a prior provider, IpProxyFilter.defaultSelection supplies all four choices, and a
     * null default shows the failure text and ends loading. Otherwise each choice is kept when the
     * response still holds an equal entry, else the first entry is taken: country JP missing from
     * [US, DE] becomes US.
     */
    public fun applyOptions(v: IpProxyOptionRespV2) {
        if (selectedProvider == null) {
            val m = IpProxyFilter.defaultSelection(v)
            if (m == null) {
                (errorLiveData as ObservableValue<Any?>).value = ResourceStrings.getString(R.string.ip_proxy_load_failed)
                getPackagesLiveData().value = emptyList()
                loading.value = false
                return
            }
            selectedProvider = m.provider
            selectedType = m.ipType
            selectedOption = m.country
            selectedCode = m.bandWidth
        } else {
            selectedProvider = (v.providerOptions ?: emptyList()).findOrFirst(selectedProvider)
            selectedType = IpProxyFilter.uniqueIpTypes(v).findOrFirst(selectedType)
            selectedOption = IpProxyFilter.uniqueCountries(v, selectedType?.value).findOrFirst(selectedOption)
            // The provider is re-matched within those offered for the chosen type and country.
            // Type and country are then matched again, and resolveProvider may replace the
            // provider, which is kept when it returns null.
            selectedProvider = IpProxyFilter.providersForIpType(v, selectedType?.value, selectedOption?.value)
                .findOrFirst(selectedProvider)
            selectedType = IpProxyFilter.uniqueIpTypes(v).findOrFirst(selectedType)
            selectedOption = IpProxyFilter.uniqueCountries(v, selectedType?.value).findOrFirst(selectedOption)
            selectedProvider =
                IpProxyFilter.resolveProvider(v, selectedType?.value, selectedOption?.value, selectedProvider)
                    ?: selectedProvider
            selectedCode = with(IpProxyFilter) { selectedProvider.bandWidths() }.findOrFirst(selectedCode)
        }

    }

    /**
     * 按当前选中条件调用「取代理价格列表」接口。
     * 仅请求本次序号对应的响应被采纳，陈旧响应丢弃。
     */
    fun loadPrices() {
        // A missing selection part, or an IP type that does not parse as an Int ("2" gives 2,
        // "abc" returns), skips the request without touching the package list or loading flag.
        val regionValue = selectedProvider?.value ?: return
        val packageType = selectedType?.value?.toIntOrNull() ?: return
        val categoryValue = selectedOption?.value ?: return
        val code = selectedCode ?: return

        // Example: requests 1 and 2 are launched and 1 answers last; requestSeq is then 2, so
        // response 1 is dropped by the checks below.
        val seq = ++requestSeq
        viewModelScope.launch {
            try {
                val list = (priceApi as IpProxyRepository).queryIpProxyPriceList(0,
                    regionValue,
                    packageType,
                    categoryValue,
                    code
                )

                if (seq == requestSeq) {
                    // The chosen package is kept when the new list holds one with the same id;
                    // otherwise the first is taken, or null for an empty list.
                    selectedPackage = list.find { it.id == selectedPackage?.id } ?: list.firstOrNull()
                    getPackagesLiveData().value = list
                }
            } catch (e: Exception) {
                ServiceLocator.logErrorWithTag("IpProxyPurchase", "loadPrices failed: ${e.message}")
                if (seq == requestSeq) {
                    selectedPackage = null
                    getPackagesLiveData().value = emptyList()
                    (errorLiveData as ObservableValue<Any?>).value = ResourceStrings.getString(R.string.ip_proxy_load_failed)
                }
            } finally {
                // Only the newest request ends loading, so a stale request finishing early cannot
                // hide a load still in progress.
                if (seq == requestSeq) loading.value = false
            }
        }
    }

    companion object {
        /** Options could not be loaded: the failure text is shown, packages and loading end. */
        @JvmStatic
        fun onLoadOptionsFailed(vm: IpProxyPurchaseViewModel) {
            (vm.errorLiveData as ObservableValue<Any?>).value = ResourceStrings.getString(R.string.ip_proxy_load_failed)
            vm.selectedPackage = null
            vm.getPackagesLiveData().value = emptyList()
            vm.loading.value = false
        }

        /** The current choice when [options] still hold it, else the first option. */
        fun <T> resolveSelection(options: List<T?>, current: T?): T? = options.findOrFirst(current)

        /**
         * A null or unmatched current value gives the first element, and an empty list gives null,
         * which makes loadPrices return early.
         */
        private fun <T> List<T?>.findOrFirst(current: T?): T? =
            current?.let { c -> find { it == c } } ?: firstOrNull()
    }
}
