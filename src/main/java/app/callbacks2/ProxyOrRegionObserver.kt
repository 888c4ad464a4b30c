/*
 * Observes either a proxy change or a region result. In the region case, it turns the bean's
 * per-region fields into a list and asks the buy screen's view model to ping them.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.area.AreaInfo
import app.base.BaseActivity2
import com.ld.common.bean.RegionBean
import com.ld.common.bean.RegionEipBean
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity

/**
 * Type 0 only refreshes the proxy list and ignores the value. Otherwise the value must be a
 * RegionEipBean and the target a ObdeZaBuyNewActivity.
 */
class ProxyOrRegionObserver(private val target: BaseActivity2<*, *>, private val type : Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type){
            0->{
                (target as IpProxyListActivity).refreshList()
            }
            else->{
                value as RegionEipBean
                val regionEipBean = value
                // Each entry pairs one field of the bean with its AreaInfo constant. There are
                // nine entries, and pingRegionList receives them in this order.
                val list = listOf(
                    RegionBean(regionEipBean.HK, AreaInfo.HONG_KONG),
                    RegionBean(regionEipBean.SG, AreaInfo.SINGAPORE),
                    RegionBean(regionEipBean.TW, AreaInfo.TAI_WAN),
                    RegionBean(regionEipBean.US, AreaInfo.US),
                    RegionBean(regionEipBean.KR, AreaInfo.KOREA),
                    RegionBean(regionEipBean.NL, AreaInfo.NETHERLANDS),
                    RegionBean(regionEipBean.CL, AreaInfo.CHILE),
                    RegionBean(regionEipBean.JP, AreaInfo.JAPAN),
                    RegionBean(regionEipBean.TH, AreaInfo.THAILAND)
                )


                (target as ObdeZaBuyNewActivity).viewModel.pingRegionList(list)
            }
        }

    }
}
