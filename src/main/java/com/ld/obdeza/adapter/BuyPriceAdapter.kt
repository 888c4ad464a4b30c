/*
 * Drives the purchase list, made of a device info card, horizontal simple price cards, normal plan
 * prices, and skeleton, retry and empty placeholders. Each item is drawn by the binder registered
 * for its exact class. The find methods return a (found, index) pair, with index -1 when the item
 * is absent, so callers can locate anchors before inserting or refreshing. Partial refreshes pass
 * a PayLoadEvent payload so only part of a row is redrawn. Price clicks and area or OS changes
 * leave through itemListener, and attachOverlay keeps a placeholder layer matched to whether the
 * list is empty.
 */
package com.ld.obdeza.adapter

import com.ld.obdeza.bean.SubsPriceBean
import com.ld.obdeza.bean.NewUserPriceBean
import com.ld.common.bean.ObdeZaAreaPing
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import android.view.View
import app.area.AreaInfo
import app.buy.price.BuyPriceCardBinder
import app.buy.price.EmptyPriceBinder
import app.buy.price.MixPriceDelegate
import app.buy.price.NormalPlanPriceBinder
import app.buy.price.PriceSkeletonBinder
import app.buy.price.RetryPriceBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.R
import com.ld.obdeza.bean.DeviceInfo
import com.ld.obdeza.bean.NormalPriceBean
import com.ld.obdeza.bean.PriceEmptyBean
import com.ld.obdeza.bean.PriceRetryBean
import com.ld.obdeza.bean.PriceSkeletonBean
import com.ld.obdeza.bean.SimplePriceBean

class BuyPriceAdapter : BaseBinderAdapter(null), ICommonPriceBinderHost {

    /**
     * While this is null, price clicks and area or OS changes are not reported anywhere.
     */
    var itemListener:OnItemListener ? = null

    init {
        val buyPriceCardBinder = BuyPriceCardBinder().apply {
            // Only the header_info_bg2 view inside the device card is registered for child clicks.
            addChildClickViewIds(R.id.header_info_bg2)
        }
        val mixPriceDelegate = MixPriceDelegate()
        val normalPlanPriceBinder = NormalPlanPriceBinder()
        val priceSkeletonBinder = PriceSkeletonBinder()
        val priceRetryBinder = RetryPriceBinder().apply {
            // Retrying only clears skeleton and retry items; loading the prices again is left to
            // other code.
            retryAction = { reloadRetryableItems() }
        }
        val emptyPriceBinder = EmptyPriceBinder()

        addItemBinder(DeviceInfo::class.java, buyPriceCardBinder)
        addItemBinder(SimplePriceBean::class.java, mixPriceDelegate)
        addItemBinder(NormalPriceBean::class.java, normalPlanPriceBinder)
        addItemBinder(PriceSkeletonBean::class.java, priceSkeletonBinder)
        addItemBinder(PriceRetryBean::class.java, priceRetryBinder)
        addItemBinder(PriceEmptyBean::class.java, emptyPriceBinder)
    }

    /**
     * 清除普通套餐所有选中态，并局部刷新对应 item。
     */
    fun clearNormalSelect() {
        // Returns quietly when no normal price block is present.
        val (hasPriceBean, priceIndex) = findNormalPriceIndex()
        if (!hasPriceBean) return
        // The safe cast guards against a stale index, returning instead of throwing.
        val bean = data.getOrNull(priceIndex) as? NormalPriceBean ?: return
        bean.prices.forEach { it.isCheck = false }
        // The payload lets the binder update just the selection state rather than rebinding the
        // whole row.
        notifyItemChanged(priceIndex, PayLoadEvent.CLEAR_NORMAL_SELECT)
    }

    /**
     * 查找当前列表中第一个 [SimplePriceBean] 的位置。
     */
    fun findSimplePriceIndex(): Pair<Boolean, Int> {
        // Matches the exact class, so subclasses are not found, unlike the `is` checks in
        // findExtraPriceIndex. For example, a list without such an item returns (false, -1).
        val index = data.indexOfFirst { it.javaClass == SimplePriceBean::class.java }
        return (index != -1) to index
    }

    /**
     * 查找当前列表中设备信息卡片（[DeviceInfo]）的位置。
     */
    fun findDeviceInfoIndex(): Pair<Boolean, Int> {
        val index = data.indexOfFirst { it.javaClass == DeviceInfo::class.java }
        return (index != -1) to index
    }

    /**
     * 查找当前列表中空态 item（[PriceEmptyBean]）的位置。
     */
    fun findEmptyPriceIndex(): Pair<Boolean, Int> {
        val index = data.indexOfFirst { it.javaClass == PriceEmptyBean::class.java }
        return (index != -1) to index
    }

    /**
     * Returns the first NormalPriceBean by exact class, or (false, -1) when there is none.
     */
    fun findNormalPriceIndex(): Pair<Boolean, Int> {
        val index = data.indexOfFirst { it.javaClass == NormalPriceBean::class.java }
        return (index != -1) to index
    }

    /**
     * 查找当前列表中状态项（[PriceRetryBean]）的位置。
     */
    fun findStateItem(): Pair<Boolean, Int> {
        val index = data.indexOfFirst { it.javaClass == PriceRetryBean::class.java }
        return (index != -1) to index
    }

    /**
     * 价格区插入锚点：横向卡片区（[SimplePriceBean]）存在时为它，否则为设备信息卡片（[DeviceInfo]）。
     */
    fun findInsertAnchor(): Pair<Boolean, Int> {
        // For example, [DeviceInfo, SimplePriceBean] gives (true, 1), [DeviceInfo,
        // NormalPriceBean] gives (true, 0), and a list with neither gives (false, -1).
        val simple = findSimplePriceIndex()
        return if (simple.first) simple else findDeviceInfoIndex()
    }

    /**
     * 移除所有骨架屏 item，从末尾开始逐个删除。
     */
    fun removeSkeleton() {
        // Walking backwards keeps the indices not yet visited valid. For example, with skeletons
        // at 2 and 3, index 3 is removed first and then 2.
        for (index in data.indices.reversed()) {
            if (data[index] is PriceSkeletonBean) removeAt(index)
        }
    }

    /**
     * 查找 simple、normal 之外的附加价格模块（单独成行的新人价或订阅价）的位置。
     */
    fun findExtraPriceIndex(): Pair<Boolean, Int> {
        // Uses `is`, so subclasses of either bean also count, and whichever of the two comes first
        // wins.
        val index = data.indexOfFirst { it is NewUserPriceBean || it is SubsPriceBean }
        return (index != -1) to index
    }

    /**
     * 刷新设备信息卡片的区域延迟，只重绑 ping 部分。
     */
    fun updateDelays(ping: ObdeZaAreaPing?) {
        val (hasDeviceInfo, index) = findDeviceInfoIndex()
        if (!hasDeviceInfo) return
        (data[index] as DeviceInfo).ping = ping
        notifyItemChanged(index, PayLoadEvent.REFRESH_PING)
    }

    /**
     * 挂上 fragment 的占位层：列表为空时显示，有内容时隐藏。
     */
    fun attachOverlay(layout: FrameLayout) {
        // Each notification only re-checks emptiness. The observer covers full changes, insertions
        // and removals, which are the only notifications here that can change the item count.
        val sync = { layout.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE }
        sync()
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = sync()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = sync()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = sync()
        })
    }

    /**
     * 更新区域与系统版本信息，并通知外层监听器。
     * @param area 更新区域
     * @param osVersion 更新系统版本
     */
    fun updateAreaAndOsVersion(position:Int,area: AreaInfo,osVersion: DeviceOSVersion){
        // Only position 0 is inspected. If it is not a DeviceInfo, nothing is stored, but the
        // listener is still called.
        val deviceInfo = data.getOrNull(0) as? DeviceInfo
        deviceInfo?.selectArea = area
        deviceInfo?.selectOsVersion = osVersion
        itemListener?.onItemTypeChangeClick(area, osVersion,position)
    }

    fun setItemClickListener(listener:OnItemListener?){
        itemListener = listener
    }

    /**
     * 移除所有骨架屏与失败项，从末尾开始逐个删除。
     */
    fun reloadRetryableItems() {
        // Indices are collected first and then removed from the end, so earlier removals do not
        // shift later targets.
        val indicesToRemove = mutableListOf<Int>()

        for (i in data.indices) {
            when (data[i]) {
                is PriceSkeletonBean,
                is PriceRetryBean -> indicesToRemove.add(i)
            }
        }

        for (index in indicesToRemove.asReversed()) {
            // A failing removal is ignored, so the remaining indices are still processed.
            try {
                removeAt(index)
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * 价格卡片点击统一回调，向上层透传简化价格与普通价格选中结果。
     * @param adapter 当前 Adapter
     * @param bean 被点击的价格项
     * @param position item 位置
     */
    override fun onCommonPriceClickCall(adapter: BaseQuickAdapter<*, *>, bean: ObdeZaPriceBean, position: Int) {
        // Forwards the click unchanged; nothing is reported when no listener is set.
        itemListener?.onItemPriceClick(adapter,bean,position)
    }
}
