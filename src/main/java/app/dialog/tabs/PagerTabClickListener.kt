/*
 * Click listener that moves the dialog's pager to the page index it was created with.
 */
package app.dialog.tabs

import android.view.View
import com.ld.obdeza.dialog.YunLeftDialog

class PagerTabClickListener(
    private val dialog: YunLeftDialog,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.binding.pagerView.setCurrentItem(position)
    }
}
