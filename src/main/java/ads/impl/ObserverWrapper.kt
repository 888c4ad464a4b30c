package ads.impl

import androidx.lifecycle.Observer
import com.ld.common.bean.DeviceTypeTabBean

/**
 * 购买页 tab 列表观察者：列表为空或 null 时至少给出安卓 tab
 */
class ObserverWrapper(
    private val observer: Observer<List<DeviceTypeTabBean>>,
) : Observer<List<DeviceTypeTabBean>?> {

    override fun onChanged(value: List<DeviceTypeTabBean>?) {
        val tabs = if (value.isNullOrEmpty()) listOf(DeviceTypeTabBean.ANDROID) else value
        observer.onChanged(tabs)
    }
}
