/*
 * Builds a fresh value on each call, chosen by the integer kind given at construction: an empty
 * list, an empty live data, a fixed popup menu list, a phone list repository or a background
 * coroutine scope. An unmatched kind falls back to an empty live data, so an unknown kind never
 * throws.
 */
package app.callback

import androidx.lifecycle.MutableLiveData
import app.coroutine.getStringFromRes
import app.phone.PhoneListRepository
import com.ld.common.R
import com.ld.obdeza.R as ObdeZaR
import com.ld.obdeza.bean.MenuBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * DefaultFactory — creates one of several default objects, chosen by [kind].
 */
class DefaultFactory(
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> ArrayList<Any>()
        1 -> MutableLiveData<Any>()
        // Menu labels are resolved through getStringFromRes on every invoke. The entries carry ids
        // 0 to 6, then 9, 8 and 12, so from the eighth entry on the list position no longer equals
        // the id, and lookups must compare the id.
        2 -> listOf(
            MenuBean(
                0,
                getStringFromRes(R.string.purchase_device),
                ObdeZaR.drawable.ic_menu_pop_add
            ),
            MenuBean(
                1,
                getStringFromRes(R.string.batch_renew),
                ObdeZaR.drawable.ic_menu_pop_renew
            ),
            MenuBean(
                2,
                getStringFromRes(R.string.batch_operate),
                ObdeZaR.drawable.ic_menu_pop_batch
            ),
            MenuBean(
                3,
                getStringFromRes(R.string.change_device),
                ObdeZaR.drawable.ic_menu_pop_change
            ),
            MenuBean(
                4,
                getStringFromRes(R.string.trans_transfer_device),
                ObdeZaR.drawable.ic_menu_pop_transfer
            ),
            MenuBean(
                5,
                getStringFromRes(R.string.auth_share_devices),
                ObdeZaR.drawable.ic_menu_pop_share
            ),
            MenuBean(
                6,
                getStringFromRes(R.string.menu_cloud_disk),
                ObdeZaR.drawable.ic_menu_pop_upload
            ),
            MenuBean(
                9,
                getStringFromRes(R.string.timer_restart),
                ObdeZaR.drawable.ic_menu_pop_restart
            ),
            MenuBean(
                8,
                getStringFromRes(R.string.list_style),
                ObdeZaR.drawable.ic_menu_pop_style
            ),
            MenuBean(
                12,
                getStringFromRes(R.string.yun_phone_sync_operation),
                ObdeZaR.drawable.ic_sync_menu
            )
        )
        3 -> PhoneListRepository()
        // SupervisorJob keeps one failing child coroutine from cancelling the scope or its
        // siblings, and Dispatchers.Default runs the work on the shared CPU pool.
        4 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
        else -> MutableLiveData<Any>()
    }

}
