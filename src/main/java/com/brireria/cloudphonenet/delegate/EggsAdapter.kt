package com.brireria.cloudphonenet.delegate

import android.os.CountDownTimer
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.comm.api.bean.global.CardRsp
import me.EggDiffCallback

/**
 * 彩蛋卡片适配器：[CardRsp] 由 [EggsBinder] 绑定（图标、倒计时），同一张卡的倒计时记在 timerMap 中。
 *
 * The child-click listener is kept here instead of in the base adapter, so the binder's own
 * child click still runs first (it stops the card's countdown) and then forwards to it.
 */
class EggsAdapter(activity: MainActivity) : BaseBinderAdapter() {

    private val timerMap = HashMap<Int, CountDownTimer>()

    @get:JvmName("getSelfOnItemChildClickListener")
    var onItemChildClickListener: OnItemChildClickListener? = null
        @JvmName("setSelfListener") private set

    init {
        addItemBinder(CardRsp::class.java, EggsBinder(activity, timerMap), EggDiffCallback())
    }

    fun setSelfOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    /**
     * Cancels every running countdown; called when the activity is destroyed.
     */
    fun release() {
        timerMap.values.forEach { it.cancel() }
        timerMap.clear()
    }
}
