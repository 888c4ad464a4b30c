/*
 * Stores the name of the tapped area entry as the wished device id; an index outside the list
 * throws.
 */
package app.callbacks2

import app.area.AreaInfo
import com.ld.obdeza.activity.CustomMachineWishlistActivity

class WishlistTypeSelected(
    val activity: CustomMachineWishlistActivity,
    val items: List<AreaInfo>,
) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        activity.viewModel.wishDeviceId = items[idx].name
    }
}
