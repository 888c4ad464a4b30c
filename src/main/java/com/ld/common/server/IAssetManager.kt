/*
 * Contract for wallet assets: balance, transfer limit and usable card types. Values enter through
 * the update methods, and balance changes reach observers registered per LifecycleOwner and
 * removed per owner. Balance is pushed as a nullable Float but read back as BigDecimal in cents or
 * dollars.
 */
package com.ld.common.server

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ld.comm.api.bean.wallet.MyBalanceBean
import java.math.BigDecimal

interface IAssetManager {
    // 更新平台卡列表
    fun updateEnableCardTypeList()

    // 更新余额
    fun updateBalance(balance: Float?)

    // 更新转账限额数据
    fun updateTransferLimit(limit: BigDecimal?)

    // 获取缓存的转账限额数据
    fun obtainCacheTransferLimit(): BigDecimal?

    // 监听余额变化
    fun observerBalance(owner: LifecycleOwner, observer: Observer<MyBalanceBean>)

    // 取消监听余额变化
    fun removeBalanceObserve(owner: LifecycleOwner)

    // 余额（分），尚无余额数据时为 0
    fun getCentBalance(): BigDecimal

    // 余额（美元），尚无余额数据时为 0
    fun getDollarBalance(): BigDecimal

    // 用户可使用的卡类型列表，远程与本地都没有缓存时为 null
    fun obtainEnableCardTypeList(): List<Int>?
}
