package com.ld.obdeza.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.ObdeZaPriceBean
import area.AreaInfo

/**
 * 自定义购买页面的回调接口
 */
interface OnCustomItemListener {
    /**
     * 区域选择回调
     */
    fun onCustomAreaSelected(area: AreaInfo)
    
    /**
     * 游戏选择回调
     */
    fun onCustomGameSelected(game: CustomAppBean)
    
    /**
     * 搜索点击回调
     */
    fun onCustomSearchClick()
    
    /**
     * 价格点击回调
     */
    fun onCustomPriceClick(
        adapter: BaseQuickAdapter<*, *>,
        bean: ObdeZaPriceBean,
        position: Int
    )
    
    /**
     * 重试点击回调
     */
    fun onRetryClick()
}
