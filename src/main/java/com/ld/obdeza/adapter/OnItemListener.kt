/*
 * Callbacks from a price screen: a type change carrying area, OS version and realType; three kinds
 * of price-row click (price, subscription, new user), each with its adapter, bean and position;
 * and a retry.
 */
package com.ld.obdeza.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import area.AreaInfo

interface OnItemListener {
    fun onItemTypeChangeClick(area: AreaInfo, osVersion: DeviceOSVersion, realType: Int)
    fun onItemPriceClick(
        adapter: BaseQuickAdapter<*, *>,
        bean: ObdeZaPriceBean,
        position: Int
    )
    
    fun onItemSubsClick(
        adapter: BaseQuickAdapter<*, *>,
        bean: ObdeZaPriceBean,
        position: Int
    )
    
    fun onItemNewUserClick(
        adapter: BaseQuickAdapter<*, *>,
        bean: ObdeZaPriceBean,
        position: Int
    )

    fun onRetryClick()
}
