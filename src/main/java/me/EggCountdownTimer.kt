/*
 * Drives the countdown text on one egg list item. It counts down from the value in ref at
 * one-second ticks and writes hours:minutes:seconds into the item. When time runs out it hands the
 * card to the egg delegate.
 */
package me

import app.ui.adapter.BaseViewBindingAdapter
import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ld.comm.api.bean.global.CardRsp
import com.brireria.cloudphonenet.delegate.EggsBinder
import com.ld.cph.gl.databinding.ListitemEggsBinding
import app.log.ServiceLocator
import app.util.PriceFormatter
import views.showView
import kotlin.jvm.internal.Ref

class EggCountdownTimer(
    ref: Ref.LongRef,
    val holder: BaseViewBindingAdapter.BindingViewHolder,
    val binding: ListitemEggsBinding,
    val binder: EggsBinder,
    val card: CardRsp
) : CountDownTimer(ref.element, 1000) {

    override fun onFinish() {
        // Unlike onTick, this runs without the attach checks; any exception is logged and
        // swallowed.
        try {
            binder.getEggDelegate().onEggCountdownFinish(card)
        } catch (e: Throwable) {
            e.printStackTrace()
            ServiceLocator.logErrorMessage("[webActive]: finish not check state, case:${e.message}")
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // 在 tick 时也进行状态检查
        if (holder.itemView.parent == null) {
            cancel()  // 取消定时器
            ServiceLocator.logInfo("[webActive]: tick item parent is null, cancel")
            return
        }
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            cancel()  // 取消定时器
            ServiceLocator.logInfo("[webActive]: tick pos == no_pos cancel")
            return
        }
        // For 3725000 ms: 3725 s, hours 1, minutes (3725-3600)/60 = 2, seconds 5; each is passed
        // through formatTwoDigits and joined with colons, and hours are not capped.
        val totalSeconds = millisUntilFinished / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds - hours * 3600) / 60
        val seconds = totalSeconds - hours * 3600 - minutes * 60
        val timeText = PriceFormatter.formatTwoDigits(hours.toInt()) + ":" + PriceFormatter.formatTwoDigits(minutes.toInt()) + ":" + PriceFormatter.formatTwoDigits(seconds.toInt())
        binding.tvCountdownTimerEggs.text = timeText
        if (binding.tvCountdownTimerEggs.visibility != View.VISIBLE) {
            binding.tvCountdownTimerEggs.showView()
        }
    }
}
