package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * LdTab 系列导航栏的指示器：选中效果（胶囊背景、下划线）由各标题 View 自己绘制，
 * 这里只记录标题位置和当前页，本身不绘制任何内容。
 */
@SuppressLint("ViewConstructor")
class LdTabPagerIndicator(context: Context) : View(context), IPagerIndicator {

    private var positionDataList: List<PositionData> = emptyList()

    /** 当前选中页 */
    var selectedPosition: Int = 0
        private set

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        selectedPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positionDataList = dataList
    }
}
