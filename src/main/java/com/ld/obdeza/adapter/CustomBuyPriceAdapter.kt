/*
 * Multi-type price list for a custom purchase screen. Six bean classes are each mapped to a binder
 * at construction, so data can mix device info, simple, normal-plan, skeleton, retry and empty
 * rows. Retry and price clicks both go to itemListener, so any click made while it is null is
 * dropped. The find methods return the first row of an exact class, letting callers locate a
 * section before replacing or updating it.
 */
package com.ld.obdeza.adapter

import app.buy.price.CustomBuyInfoAdapter
import app.buy.price.EmptyPriceBinder
import app.buy.price.MixPriceDelegate
import app.buy.price.NormalPlanPriceBinder
import app.buy.price.PriceSkeletonBinder
import app.buy.price.RetryPriceBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.bean.CustomDeviceInfo
import com.ld.obdeza.bean.NormalPriceBean
import com.ld.obdeza.bean.PriceEmptyBean
import com.ld.obdeza.bean.PriceRetryBean
import com.ld.obdeza.bean.PriceSkeletonBean
import com.ld.obdeza.bean.SimplePriceBean

class CustomBuyPriceAdapter :
    BaseBinderAdapter(), ICommonPriceBinderHost {

    var itemListener: OnCustomItemListener? = null

    init {
        val customBinder = CustomBuyInfoAdapter()
        val simpleBinder = MixPriceDelegate()
        val normalBinder = NormalPlanPriceBinder()
        val skeletonBinder = PriceSkeletonBinder()
        // The lambda reads itemListener when the click happens, so a listener set after
        // construction still receives retries.
        val retryBinder = RetryPriceBinder().apply {
            retryAction = { itemListener?.onRetryClick() }
        }
        val emptyBinder = EmptyPriceBinder()
        
        // Only these six classes have a binder in this adapter; each class maps to one binder
        // instance shared by all its rows.
        addItemBinder(CustomDeviceInfo::class.java, customBinder)
        addItemBinder(SimplePriceBean::class.java, simpleBinder)
        addItemBinder(NormalPriceBean::class.java, normalBinder)
        addItemBinder(PriceSkeletonBean::class.java, skeletonBinder)
        addItemBinder(PriceRetryBean::class.java, retryBinder)
        addItemBinder(PriceEmptyBean::class.java, emptyBinder)
    }

    fun setItemClickListener(listener: OnCustomItemListener?) {
        this.itemListener = listener
    }

    /**
     * ICommonPriceBinderHost callback, passed straight to itemListener; it does nothing while no
     * listener is set.
     */
    override fun onCommonPriceClickCall(
        adapter: BaseQuickAdapter<*, *>,
        bean: ObdeZaPriceBean,
        position: Int
    ) {
        itemListener?.onCustomPriceClick(adapter, bean, position)
    }

    /**
     * Compares javaClass exactly, so subclasses never match. Returns (true, index) for the first
     * hit, or (false, -1); for example, [PriceSkeletonBean, CustomDeviceInfo] gives (true, 1).
     */
    fun findCustomDeviceIndex(): Pair<Boolean, Int> {
        val size = data.size
        for (idx in 0 until size) {
            if (data[idx].javaClass == CustomDeviceInfo::class.java) {
                return true to idx
            }
        }
        return false to -1
    }

    /**
     * Same exact-class, first-match search for SimplePriceBean.
     */
    fun findSimplePriceIndex(): Pair<Boolean, Int> {
        val size = data.size
        for (idx in 0 until size) {
            if (data[idx].javaClass == SimplePriceBean::class.java) {
                return true to idx
            }
        }
        return false to -1
    }

    /**
     * Same search for NormalPriceBean.
     */
    fun findNormalPlanIndex(): Pair<Boolean, Int> {
        val size = data.size
        for (idx in 0 until size) {
            if (data[idx].javaClass == NormalPriceBean::class.java) {
                return true to idx
            }
        }
        return false to -1
    }

    /**
     * Same search for PriceEmptyBean; (false, -1) when no empty row is shown.
     */
    fun findEmptyIndex(): Pair<Boolean, Int> {
        val size = data.size
        for (idx in 0 until size) {
            if (data[idx].javaClass == PriceEmptyBean::class.java) {
                return true to idx
            }
        }
        return false to -1
    }
}
