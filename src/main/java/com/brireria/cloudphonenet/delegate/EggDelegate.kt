package com.brireria.cloudphonenet.delegate

import android.util.SparseBooleanArray
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.EggListObserver
import app.layoutbinding.MainPagerBinding
import app.log.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.CardInfoBean
import com.lxj.xpopup.core.BasePopupView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * 首页悬浮“彩蛋”卡片列表：持有列表的 binding、适配器和状态，随 MainActivity 的生命周期订阅卡片数据。
 *
 * The cards arrive on the "key_web_entrance" event (a [CardInfoBean], posted by ConfPopManager)
 * and are filtered and shown by [EggListObserver]; clicks are handled by EggItemClickListener
 * and EggAdClickLogger, exposure by EggAttachListener.
 */
class EggDelegate : DefaultLifecycleObserver {

    lateinit var binding: MainPagerBinding

    lateinit var eggAdapter: EggsAdapter

    /**
     * Loading popup of the new-user reward guide, built on the first click of a new-user egg.
     */
    var loadingPopup: BasePopupView? = null

    /**
     * Ids of the cards already closed or received in this session; they are not shown again.
     */
    val sentEggFlags = SparseBooleanArray()

    /**
     * Parses the cards' end times, which the server gives in Beijing time.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    }

    override fun onCreate(owner: LifecycleOwner) {
        val observer = EggListObserver(this, 1)
        LiveEventBus.get<CardInfoBean>("key_web_entrance").observe(owner) { observer.onChanged(it) }
    }

    /**
     * A card whose countdown has run out is taken off the list.
     */
    fun onEggCountdownFinish(card: CardRsp) {
        ServiceLocator.logBusiness("[webActive]: ${card.id} countdown finish, remove it")
        eggAdapter.remove(card)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        loadingPopup?.dismiss()
        loadingPopup = null
    }
}
