/*
 * Binds LdShopCommodity items through CommodityItemBinder.
 */
package com.ld.welfare.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.comm.api.bean.third_party.LdShopCommodity
import com.ld.welfare.R
import welfare.adapter.CommodityItemBinder

class LdShopAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(LdShopCommodity::class.java, CommodityItemBinder())
        // Taps on this view reach LdShopDelegate's item-child listener, which opens the commodity.
        addChildClickViewIds(R.id.rtv_commodity_recharge)
    }
}
