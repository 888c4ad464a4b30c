/*
 * Stores the label of the tapped entry as the wish content; an index outside the list throws.
 */
package app.callbacks2

import com.ld.obdeza.activity.CustomMachineWishlistActivity

class WishlistItemSelected(
    val activity: CustomMachineWishlistActivity,
    val items: List<Pair<Any, String>>,
) : (Int) -> Unit {
    override fun invoke(idx: Int) {
        activity.viewModel.wishContent = items[idx].second
    }
}
