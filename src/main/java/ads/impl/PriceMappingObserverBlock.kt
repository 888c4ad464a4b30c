package ads.impl

import androidx.lifecycle.Observer
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.LocalPriceMappingBean

/**
 * 每次 tab 配置变化时，把 mainType 当前的价格映射发给观察者
 */
class PriceMappingObserverBlock(
    private val repo: StrategyRepository,
    private val mainType: Int,
    private val observer: Observer<LocalPriceMappingBean>,
) : Observer<HashMap<DeviceTypeTabBean, Pair<Int?, List<Int>>>> {

    override fun onChanged(value: HashMap<DeviceTypeTabBean, Pair<Int?, List<Int>>>) {
        // The mapping is null when mainType is not configured; observers handle that.
        @Suppress("UNCHECKED_CAST")
        (observer as Observer<LocalPriceMappingBean?>).onChanged(repo.priceMappingByType.get(mainType))
    }
}
