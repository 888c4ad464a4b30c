/*
 * When invoked, passes the phone adapter item at position to the dialog's group selection
 * callback; if no callback is set, it does nothing.
 */
package app.dialog.tabs

import com.ld.obdeza.adapter.PhoneListSimpleAdapter
import com.ld.obdeza.dialog.YunLeftDialog

class ItemSelectAction(
    private val dialog: YunLeftDialog,
    private val position: Int
) : () -> Unit {

    override operator fun invoke() {
        val holder = dialog.groupSelectionHolder ?: return
        val phoneAdapter = dialog.phoneAdapter
        // Throws if position is no longer within the adapter's data.
        val item = phoneAdapter.data[position]
        holder.invoke(item)
    }
}
