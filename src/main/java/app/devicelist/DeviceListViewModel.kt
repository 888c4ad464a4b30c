package app.devicelist

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.device3.LazyAccountApiFactory
import app.livedata.ObservableValue
import app.log.ServiceLocator
import app.phone.ApiResult
import app.supplier.LazySupplier
import com.ld.common.bean.PhoneRsp

/**
 * 设备列表 ViewModel
 */
class DeviceListViewModel : BaseViewModel2() {
    
    // 延迟初始化
    private val cacheLazy = lazy(LazyAccountApiFactory(1))

    /** The proxy list the batch-bind screen picks from; IpProxyLoader fills it. */
    @Suppress("UNCHECKED_CAST")
    val ipList = lazy(LazySupplier(1)) as Lazy<ObservableValue<List<Any?>>>
    
    /**
     * 绑定结果数据类
     * 
     * @param successCount 绑定成功数量
     * @param failedCount 绑定失败数量
     * @param totalCount 总数量
     */
    data class BindResult(
        val successCount: Int,
        val failedCount: Int,
        val totalCount: Int
    )
    
    // 绑定结果LiveData
    private val bindResultLiveData = lazy { ObservableValue<ApiResult<BindResult>>() }
    /**
     * Unchecked cast: a wrong element type only fails later, when a value is read as BindResult.
     */
    @Suppress("UNCHECKED_CAST")
    val getBindResultLiveData: ObservableValue<ApiResult<BindResult>> get() = bindResultLiveData.value as ObservableValue<ApiResult<BindResult>>
    
    private val apiLazy = lazy { ServiceLocator.apiProvider.obtainProxyApi() }

    /** Devices picked for the batch bind, in the order they were picked. */
    val devices = ArrayList<PhoneRsp.RecordsBean>()

    /** Live copy of [devices] for the screen; created on first use. */
    val devicesLazy = lazy { ObservableValue<List<PhoneRsp.RecordsBean>>() }
    
    /**
     * Insertion-ordered and duplicate-free, unlike pendingItems, which keeps repeats.
     */
    private val pendingIds = LinkedHashSet<Any>()

    private val pendingItems: ArrayList<Any> = ArrayList()
    
    private val flagLiveData = lazy { ObservableValue<Boolean>() }
    @Suppress("UNCHECKED_CAST")
    val flag: ObservableValue<Boolean> get() = flagLiveData.value as ObservableValue<Boolean>

    /** Loads the proxies the batch bind picks from into [ipList]. */
    fun requestProxyList() = IpProxyLoader(this).load(viewModelScope)

    /** The bind result holder, under the name the batch bind reports its errors to. */
    val errorLiveData get() = getBindResultLiveData
    /** The loading flag, under the name the batch bind clears it by. */
    val loadingLiveData get() = flag

    companion object {
        /**
         * 任务状态转文本
         * 
         * @param status 任务状态码
         * @return 状态文本描述
         */
        fun statusToText(viewModel: DeviceListViewModel, status: Int): String {
            // The viewModel argument is unused. Unlisted codes echo the number, e.g. 7 gives
            // "未知状态(7)".
            return when (status) {
                0 -> "待处理"
                1 -> "处理中"
                2 -> "已完成"
                3 -> "任务不存在"
                -1 -> "失败"
                else -> "未知状态(${status})"
            }
        }
    }
}
