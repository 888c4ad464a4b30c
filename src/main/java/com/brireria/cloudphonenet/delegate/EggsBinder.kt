/*
 * Binds CardRsp items into ListitemEggsBinding rows and runs one countdown timer per card, keyed
 * by card id in the caller-supplied timerMap. convert takes one of two paths. New-user eggs get a
 * static image chosen by locale and no timer. All other cards get their endTime parsed as
 * Asia/Shanghai time, and a new EggCountdownTimer replaces any earlier one before the icon is
 * loaded with Glide. Timers leave the map on a close-icon tap or when a row detaches, and
 * destroying the host activity releases the EggsAdapter.
 */
package com.brireria.cloudphonenet.delegate

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.coroutine.hideView
import com.ld.cph.gl.databinding.ListitemEggsBinding
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R as CommonR
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlin.jvm.internal.Ref
import me.EggCountdownTimer
import icon.IconLoader
import locale.LocaleHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * timerMap is shared with the caller, and each card id holds at most one entry because convert
 * cancels the old timer before storing a new one.
 */
class EggsBinder(
    private val owner: MainActivity,
    private val timerMap: HashMap<Int, CountDownTimer>,
) : BaseViewBindingAdapter(), DefaultLifecycleObserver {

    fun getEggDelegate() = owner.eggDelegate

    /**
     * This one formatter is reused for every bind, so endTime must match this exact pattern or the
     * countdown is hidden.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    init {
        owner.lifecycle.addObserver(this)
        // Registering the close icon routes taps on it to onItemChildClick.
        addChildClickViewIds(R.id.iv_eggs_close)
    }

    override fun convert(holder: BaseViewHolder, data: Any) {
        val vHolder = holder as BaseViewBindingAdapter.BindingViewHolder
        val cardItem = (data as CardRsp)
        val viewBinding = vHolder.viewBinding as ListitemEggsBinding
        if (cardItem.isNewUserEgg) {
            // New-user eggs show a localized static image instead of a countdown
            viewBinding.tvCountdownTimerEggs.hideView()
            val locale = LocaleHelper.getCurrentLocale()
            ServiceLocator.info("wtf???>>>" + locale.country + "," + locale.language)
            // Locale equality compares language, country and variant. So zh_CN and bare zh get the
            // CN image, zh_TW gets the TW image, and zh_HK or any non-Chinese locale falls through
            // to English.
            val resId = if (locale != Locale.SIMPLIFIED_CHINESE && locale != Locale.CHINESE) {
                if (locale == Locale.TRADITIONAL_CHINESE) R.drawable.egg_new_user_tw else R.drawable.egg_new_user_en
            } else {
                R.drawable.egg_new_user_cn
            }
            IconLoader.loadImageRes(context, resId, viewBinding.ivEggsIcon)
            IconLoader.loadActionImage(context, viewBinding.ivEggsClose)
            return
        }
        // End times are given in Beijing time
        val timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val format: DateFormat = dateFormat
        // The zone is reassigned on each bind because the formatter is a shared field.
        format.timeZone = timeZone
        // The remaining time goes into a mutable LongRef, which is handed to EggCountdownTimer.
        val remaining = Ref.LongRef()
        val date: Date? = try {
            format.parse(cardItem.endTime)
        } catch (e: Throwable) {
            ServiceLocator.info("[webActive]: ${cardItem.id}, endTime(${cardItem.endTime}) parse err:${e.message}")
            viewBinding.tvCountdownTimerEggs.visibility = View.GONE
            null
        }
        if (date != null) {
            val now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).timeInMillis
            // If the end instant is 90,000 ms after now, remaining is 90000. It becomes negative
            // once the end time has passed.
            remaining.element = date.time - now
            // Replace any timer still running for this card
            timerMap[cardItem.id]?.cancel()
            val timer: CountDownTimer = EggCountdownTimer(remaining, vHolder, viewBinding, this, cardItem)
            timer.start()
            timerMap[cardItem.id] = timer
        }
        val icon = cardItem.icon
        val transparent = CommonR.color.transparent
        // The suffix test matches only ".gif" or ".GIF". A null icon or a mixed-case suffix takes
        // the generic load below.
        if (icon != null && (icon.endsWith(".gif") || icon.endsWith(".GIF"))) {
            Glide.with(context).asGif().load(cardItem.icon)
                .transform(CenterCrop())
                .placeholder(transparent)
                .error(transparent)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(viewBinding.ivEggsIcon)
        } else {
            Glide.with(context).load(cardItem.icon)
                .transform(CenterCrop())
                .placeholder(transparent)
                .error(transparent)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(viewBinding.ivEggsIcon)
        }
        IconLoader.loadActionImage(context, viewBinding.ivEggsClose)
        ServiceLocator.info("[webActive]: " + cardItem.id + " render end")
    }

    override fun onItemChildClick(holder: BaseViewHolder, view: View, data: Any, position: Int) {
        val cardItem = data as CardRsp
        // The timer is removed from the map as well as cancelled, so a later convert for this card
        // starts from an empty slot.
        super.onItemChildClick(holder, view, cardItem, position)
        timerMap.remove(cardItem.id)?.cancel()
        ServiceLocator.info("[webActive]: " + cardItem.id + " cancel timer.")
        // Clicks are forwarded only when the owning adapter is an EggsAdapter.
        val eggsAdapter = adapter as? EggsAdapter
        if (eggsAdapter != null) {
            eggsAdapter.onItemChildClickListener?.onItemChildClick(adapter, view, position)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // NO_POSITION means the row no longer maps to an item, so no timer is removed in that
        // case.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // getOrNull guards against a position that is stale relative to the current data size.
            val cardItem = adapter.data.getOrNull(position) as? CardRsp
            if (cardItem == null) {
                ServiceLocator.warn("[webActive]: detached call, but bean is null")
                return
            }
            // Stop the countdown once the item leaves the screen
            timerMap.remove(cardItem.id)?.cancel()
            ServiceLocator.info("[webActive]: detach id:" + cardItem.id + ", pos:" + position)
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ListitemEggsBinding.inflate(layoutInflater)
    }

    /**
     * This runs when MainActivity is destroyed, because init registered this binder on its
     * lifecycle. The cast assumes the adapter is an EggsAdapter.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        (adapter as EggsAdapter).release()
    }
}
