/*
 * Loads the renew page's proxy list for the provider and country currently chosen in the inherited
 * option state, and keeps one proxy selected. Each loadProxyList call takes a sequence number, so
 * only the latest call publishes its list or clears the selection. When a filtered fetch comes
 * back empty, one unfiltered fetch is made, the options are preset from a proxy in it and the load
 * runs again; each option change also reloads.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bootstrap.ResourceStrings
import app.dispatch.IndexedObjectSupplier
import app.dispatch.IpProxyFilter
import app.device4.IpProxyFilter as IpProxyOptions
import app.log.ServiceLocator
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import com.ld.common.R
import kotlinx.coroutines.launch
import login.LoginManager2

/**
 * IP代理续期ViewModel
 * 
 * 功能：
 * 1. 加载代理列表
 * 2. 代理选择
 */
class IpProxyRenewPageViewModel : IpProxyRenewViewModel() {

    override val renewTag: String = "RENEW"
    override val orderType: Int = 1
    override val emptyMessage: String get() = ResourceStrings.getString(R.string.ip_proxy_load_failed)

    private var selectedId: Int? = null
    /**
     * Reads and writes go straight through to selectedId.
     */
    var selectedProxyId: Int? by this::selectedId

    // 代理列表
    private val proxyListLiveData = lazy(LazyThreadSafetyMode.NONE, IndexedObjectSupplier(2))
    @Suppress("UNCHECKED_CAST")
    val getProxyListLiveData: MutableLiveData<List<IpProxyBean>> get() = proxyListLiveData.value as MutableLiveData<List<IpProxyBean>>
    val proxies get() = getProxyListLiveData
    
    var filter = IpProxyFilter(
        status = null,  // 不过滤状态
    )
    
    // ✅ 标记：是否已尝试过fallback（无过滤）
    private var fallbackTried = false
    private var requestSeq2 = 0

    
    /**
     * 加载代理列表
     */
    fun loadProxyList() {
        // If two loads overlap, the first sees requestSeq2 already at 2 after its fetch and
        // returns without publishing.
        val seq = ++requestSeq2
        viewModelScope.launch {
            try {
                val provider = providerOption?.value
                val type = optionItem?.value
                val list = fetchProxyPage(provider, type)
                if (seq != requestSeq2) return@launch

                // The fallback runs once per instance, since fallbackTried is never reset; the
                // repeated load takes a new sequence number, superseding any older call still
                // running.
                if (list.isEmpty() && !fallbackTried) {
                    fallbackTried = true
                    val all = fetchProxyPage(null, null)
                    if (seq != requestSeq2) return@launch
                    selectDefaults(all)
                    loadProxyList()
                    return@launch
                }

                // The selection is kept if its proxy is still listed; otherwise the first proxy
                // becomes selected, or none when the list is empty.
                if (selectedId == null || list.none { it.id == selectedId }) {
                    selectedId = list.firstOrNull()?.id
                }

                getProxyListLiveData.value = list

            } catch (e: Exception) {
                ServiceLocator.logErrorWithTag("IpProxyRenew", "loadProxyList failed: ${e.message}")
                // Only the latest call clears the selection and publishes an empty list.
                if (seq != requestSeq2) return@launch
                selectedId = null
                getProxyListLiveData.value = emptyList()
            }
        }
    }
    
    /**
     * 选项变化时重新加载列表
     */
    override fun onOptionsChanged(option: IpProxyOptionRespV2) {
        loadProxyList()
    }

    /**
     * Fetches only the first page of up to 100 proxies; a non-zero code gives an empty list, and a
     * missing uid or token throws, which loadProxyList catches.
     */
    private suspend fun fetchProxyPage(
        provider: String?,
        type: String?
    ): List<IpProxyBean> {
        val uid = LoginManager2.getInstance().getUid()
        val token = LoginManager2.getInstance().getToken()
        val req = IpProxyPageReq(
            size = 100,
            current = 1,
            provider = provider,
            status = filter.status,  // ✅ 不过滤状态，展示所有
            country = type
        )
        val wrapper = ServiceLocator.getApiProvider().obtainProxyApi().getIpProxyPage(uid!!, token!!, req)
        return if (wrapper.code == 0) {
            val data = wrapper.data
            data?.records?.filterNotNull() ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Presets provider, type and country from the first proxy that has a provider; it stops if the
     * options are not loaded or no provider option matches, and a type or country that does not
     * match keeps the earlier choice.
     */
    private fun selectDefaults(list: List<IpProxyBean>) {
        val options = optionLiveData.value ?: return
        val target = list.firstOrNull { !it.provider.isNullOrEmpty() } ?: return
        val providerOption = options.providerOptions?.firstOrNull { it.value == target.provider } ?: return
        this.providerOption = providerOption
        // Only type options that have countries are considered, matched against the proxy's ipType
        // as a string.
        val typeOption = (providerOption.ipTypeOptions?.filter { with(IpProxyOptions) { it.hasCountries() } } ?: emptyList())
            .firstOrNull { it.value == target.ipType?.toString() }
        if (typeOption != null) {
            this.typeOption = typeOption
        }
        // The country is matched case-insensitively among the countries of the type chosen at this
        // point.
        val optionItem = IpProxyOptions.uniqueCountries(options, this.typeOption?.value)
            .firstOrNull { it.value?.equals(target.country, ignoreCase = true) == true }
        if (optionItem != null) {
            this.optionItem = optionItem
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
