package constant

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import com.ld.common.R

/**
 * Display names of the cloud-phone card types, read from the string resources on each access so
 * they follow the current locale. Type numbers and names as the pay page titles them: 1 SVIP,
 * 2 QVIP, 3 BVIP, 9 KVIP 9, 32 and 34 KVIP, 35 S10.
 */
object CardTypeNames {

    private fun text(@StringRes id: Int): String = Utils.getApp().getString(id)

    /**
     * Short button names by slot: 0 type 1, 1 type 32, 2 type 34, 3 type 3, 4 type 35, 5 type 2,
     * 9 type 9; slots 6 to 8 hold the remaining names (VIP, MVIP, XVIP).
     */
    val abbreviatedNames: Array<String>
        get() = arrayOf(
            text(R.string.string_buy_svip), text(R.string.string_buy_kvip), text(R.string.string_buy_kvip),
            text(R.string.string_buy_bvip), text(R.string.string_buy_s10), text(R.string.string_buy_qvip),
            text(R.string.string_buy_vip), text(R.string.string_buy_mvip), text(R.string.string_buy_xvip),
            text(R.string.string_buy_kvip9)
        )

    /** Same slots as [abbreviatedNames] (slot 4 is S10, type 35). */
    val extraNames: Array<String>
        get() = abbreviatedNames

    /** Full names: 0 KVIP (types 1, 32, 34, 9), 1 BVIP (type 3), 2 S10 (type 35), 3 QVIP (type 2). */
    val fullNames: Array<String>
        get() = arrayOf(
            text(R.string.string_buy_kvip), text(R.string.string_buy_bvip),
            text(R.string.string_buy_s10), text(R.string.string_buy_qvip)
        )

    /** Card types offered when no buy list is configured, paired by position with [fullNames]. */
    val defaultBuyTypes: Array<String> = arrayOf("34", "3", "35", "2")

    /** Pay-page title of each card type. */
    fun titles(): Map<Int, String> = mapOf(
        1 to text(R.string.string_buy_svip), 2 to text(R.string.string_buy_qvip),
        3 to text(R.string.string_buy_bvip), 9 to text(R.string.string_buy_kvip9),
        32 to text(R.string.string_buy_kvip), 34 to text(R.string.string_buy_kvip),
        35 to text(R.string.string_buy_s10)
    )

    /** Pay-page one-line description of each card type. */
    fun descriptions(): Map<Int, String> = mapOf(
        1 to text(R.string.string_kvip_info), 2 to text(R.string.string_qvip_info),
        3 to text(R.string.string_bvip_info), 9 to text(R.string.string_s10_info),
        32 to text(R.string.string_kvip_info), 34 to text(R.string.string_kvip_info),
        35 to text(R.string.string_s10_info)
    )
}
