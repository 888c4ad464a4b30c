/*
 * Case 0 passes a red-dot count to the fragment and treats null as 0. Any other case rebuilds the
 * egg card list. A card is kept only if it has web activity, has not ended, and is not flagged in
 * the delegate's sentEggFlags. The kept cards are sorted with EggCardComparator and cut to two. If
 * the adapter already holds the -996 card, that card is appended after them.
 * DispatchChangeObserver sets the -996 flag, so once the gift is received, that card is also
 * filtered out of incoming lists.
 */
package app.callbacks

import androidx.lifecycle.Observer
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.CardInfoBean
import com.ld.mine.fragment.MineFragment
import com.brireria.cloudphonenet.delegate.EggDelegate
import app.log.ServiceLocator
import me.EggCardComparator
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Observer that handles a change by [caseId]: red-dot count, or refreshing the egg cards
 * from a [CardInfoBean].
 */
class EggListObserver(
    val target: Any?,
    val caseId: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                (target as MineFragment).updateRedDot((value as Int?) ?: 0)
            }
            else -> {
                val delegate = target as EggDelegate
                val eggRsp = value as CardInfoBean
                ServiceLocator.logBusiness("[webActive]: size:" + eggRsp.eggAllList?.size)
                val eggListPage: List<CardRsp>? = eggRsp.eggAllList
                // A null or empty list returns early, so the adapter keeps whatever cards it
                // showed before.
                if (eggListPage.isNullOrEmpty()) return
                val sentFlags = delegate.sentEggFlags

                val validationOrFilter: List<CardRsp> = eggListPage.filter { card ->
                    val endTime: Date? = try { delegate.dateFormat.parse(card.endTime) } catch (e: Throwable) { null }
                    ServiceLocator.logBusiness("[webActive] end time:$endTime")
                    if (endTime == null) {
                        ServiceLocator.logBusiness("[webActive], endTime existWebAct:${card.existWebActive()}")
                        if (!card.existWebActive()) return@filter false
                    } else {
                        // Remaining time until the card ends, measured against the current GMT+8 time.
                        val diff = endTime.time - com.blankj.utilcode.util.TimeUtils.string2Millis(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                                .format(LocalDateTime.now().atZone(ZoneId.systemDefault())
                                    .withZoneSameInstant(ZoneId.of("GMT+8")))
                        )
                        ServiceLocator.logBusiness("[webActive] server endTime-diff:$diff, existWebAct:${card.existWebActive()}")
                        if (diff <= 0 || !card.existWebActive()) return@filter false
                    }
                    // Per-egg received check applies regardless of endTime presence.
                    !sentFlags.get(card.id, false)
                }
                // take(2) keeps at most two cards after sorting; fewer remain if fewer pass the
                // filter.
                val sorted = validationOrFilter.sortedWith(EggCardComparator()).take(2)

                // id -996 is the new-user gift card; it is kept after the refreshed cards.
                val newRsp = delegate.eggAdapter.data.find { it is CardRsp && it.id == -996 }
                ServiceLocator.logBusiness("[webActive], filter after size:${sorted.size}, source:${sorted.map { Triple(it.id, it.page, it.type) }}, has-newRsp:\$${newRsp != null}")
                // With no -996 card, the list is simply replaced. With one, the card is held in
                // newRsp before the data is cleared and reset, then appended last, so it survives
                // the refresh.
                if (newRsp == null) {
                    delegate.eggAdapter.setList(sorted)
                } else {
                    delegate.eggAdapter.data.clear()
                    delegate.eggAdapter.setList(sorted)
                    delegate.eggAdapter.addData(newRsp)
                }
            }
        }
    }
}
